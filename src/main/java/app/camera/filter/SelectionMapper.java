/*
 * Pairs a current selection with its list of choices, for three kinds of selection. Kinds 0 and 1
 * return the selected RecordTime or CountdownTime together with the enum entries, unchanged. Any
 * other kind turns a language list into LanguageSettingItem objects and flags the one equal to the
 * selected language. invoke copies its two arguments into a fresh instance and runs invokeSuspend
 * on it right away.
 */
package app.camera.filter;

import com.veltelix.pirates.guess.filter.domain.model.AppLanguage;
import com.veltelix.pirates.guess.filter.domain.model.LanguageSettingItem;
import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTime;
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTime;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public final class SelectionMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * 0 means RecordTime, 1 means CountdownTime, and any other value means languages; invoke and
     * invokeSuspend both branch on it.
     */
    public final int kind;
    /**
     * selected and items are set by invoke before invokeSuspend reads them.
     */
    public Enum selected;
    public List items;

    public SelectionMapper(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object completion) {
        switch (this.kind) {
            case 0: {
                RecordTime time = (RecordTime) first;
                EnumEntries entries = (EnumEntries) second;
                Continuation continuation = (Continuation) completion;
                SelectionMapper mapper = new SelectionMapper(3, continuation, 0);
                mapper.selected = time;
                mapper.items = entries;
                return mapper.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                CountdownTime time = (CountdownTime) first;
                EnumEntries entries = (EnumEntries) second;
                Continuation continuation = (Continuation) completion;
                SelectionMapper mapper = new SelectionMapper(3, continuation, 1);
                mapper.selected = time;
                mapper.items = entries;
                return mapper.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                AppLanguage language = (AppLanguage) first;
                List languages = (List) second;
                Continuation continuation = (Continuation) completion;
                SelectionMapper mapper = new SelectionMapper(3, continuation, 2);
                mapper.selected = language;
                mapper.items = (List) languages;
                return mapper.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure passed in is rethrown before the stored values are read.
                ResultKt.throwOnFailure(result);
                RecordTime time = (RecordTime) this.selected;
                EnumEntries entries = (EnumEntries) this.items;
                return new Pair(time, entries);
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                CountdownTime time = (CountdownTime) this.selected;
                EnumEntries entries = (EnumEntries) this.items;
                return new Pair(time, entries);
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                AppLanguage selectedLanguage = (AppLanguage) this.selected;
                List languages = (List) this.items;
                Object mapped;
                // A null selection or an empty list yields the empty list, so no item is built.
                if (selectedLanguage != null && !languages.isEmpty()) {
                    Iterable iterable = (Iterable) languages;
                    // The capacity is the list's size, since the languages are a List and
                    // therefore a Collection.
                    ArrayList mappedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    mapped = mappedItems;
                    for (AppLanguage language : (Iterable<AppLanguage>) iterable) {
                        // Comparison is by identity: for languages [x, y] with y selected, the
                        // result is (x, false), (y, true); a selection not in the list leaves
                        // every flag false.
                        mappedItems.add(new LanguageSettingItem(language, language == selectedLanguage));
                    }
                } else {
                    mapped = EmptyList.INSTANCE;
                }
                return mapped;
            }
        }
    }
}
