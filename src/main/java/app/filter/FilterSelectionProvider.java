package app.filter;

import com.veltelix.pirates.guess.filter.presentation.page.add_filter.AddFilterFragment;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 yields the filter id argument of the fragment; any other kind builds
 * a new adapter that reports selections to the fragment.
 */
public final class FilterSelectionProvider implements Function0 {

    /**
     * Fixed at construction; 0 selects the filter id branch in invoke, anything else the adapter
     * branch.
     */
    public final int kind;
    public final AddFilterFragment argsProvider;

    public FilterSelectionProvider(AddFilterFragment fragment, int i) {
        this.kind = i;
        this.argsProvider = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AddFilterFragment fragment = this.argsProvider;
        switch (i) {
            case 0:
                // Reads the fragment's arguments on each call, so every call with kind 0 returns
                // the current id.
                return ((AddFilterFragmentArgs) fragment.getArgs().getValue()).getFilterId();
            default:
                // Each call builds a new adapter whose selections call onFilterSelect(Filter) on
                // this same fragment.
                return new FilterAdapter(new FilterEventDispatcher(1, fragment, AddFilterFragment.class, "onFilterSelect", "onFilterSelect(Lcom/veltelix/pirates/guess/filter/domain/model/filter/Filter;)V", 0, 0));
        }
    }
}
