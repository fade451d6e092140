/*
 * Lets one Function0 class stand behind several lazy values of a ResultPreviewFragment, selected
 * by the index fixed at construction. Indexes 0, 1 and 2 each read the ResultPreviewArgs held by
 * the fragment's playerViewModelDelegate and return its filterId, resultPath or length; every
 * other index builds a new PreviewAdapter.
 */
package app.filter.preview;

import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment;

import app.filter.FilterEventDispatcher;

import kotlin.jvm.functions.Function0;

// Supplies the fragment's lazily created values, chosen by index.
public final class PreviewStateProvider implements Function0 {
    public final int index;
    public final ResultPreviewFragment fragment;

    public PreviewStateProvider(ResultPreviewFragment resultPreviewFragment, int i) {
        this.index = i;
        this.fragment = resultPreviewFragment;
    }

    @Override
    public final Object invoke() {
        // The delegate is read again on each call rather than kept here; negative indexes and any
        // above 2 fall to the default branch.
        switch (this.index) {
            case 0:
                return ((ResultPreviewArgs) this.fragment.playerViewModelDelegate.getValue()).filterId;
            case 1:
                return ((ResultPreviewArgs) this.fragment.playerViewModelDelegate.getValue()).resultPath;
            case 2:
                return ((ResultPreviewArgs) this.fragment.playerViewModelDelegate.getValue()).length;
            default:
                // The dispatcher is bound to this fragment and its
                // onRecommendationClick(FilterPreview) method, and the adapter is built around it.
                FilterEventDispatcher delegate = new FilterEventDispatcher(1, this.fragment, ResultPreviewFragment.class, "onRecommendationClick", "onRecommendationClick(Lcom/veltelix/pirates/guess/filter/domain/model/FilterPreview;)V", 0, 15);
                return new PreviewAdapter(delegate);
        }
    }
}
