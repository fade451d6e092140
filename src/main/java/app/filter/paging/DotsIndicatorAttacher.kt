/*
 * Connects a dots indicator view to either a ViewPager2 (pagerType 0) or a classic ViewPager (any
 * other pagerType). attach reads the pager's adapter and fails if it is missing. It then registers
 * an observer that wraps the indicator, so adapter data changes reach the indicator, installs a
 * matching pager source as the indicator's pager, and redraws the dots. The companion holds two
 * extension functions that build a new LazyJavaResolverContext from the receiver's components,
 * with annotations computed lazily on first access.
 */
package app.filter.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import app.lazy.LazyDispatcher
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator as DotsIndicatorView
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager as DotsPager
import initializers.ContextInitializer
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner
import pagers.ViewPager2Source
import pagers.ViewPagerSource
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver as ParameterResolver

/**
 * pagerType picks the branch in every when of attach: 0 is the ViewPager2 path and every other
 * value is the ViewPager path; if attachable is not of the matching class, the first cast throws
 * ClassCastException.
 */
class DotsIndicatorAttacher(val pagerType: Int) {
    fun attach(baseDotsIndicator: DotsIndicatorView, attachable: ViewGroup) {
        val adapter: Any?
        when (pagerType) {
            0 -> adapter = (attachable as ViewPager2).adapter
            else -> adapter = (attachable as ViewPager).adapter
        }
        // This check runs before any observer or pager is set, so a failed attach leaves the
        // indicator untouched.
        if (adapter == null) {
            throw IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator")
        }

        // One dispatcher instance is wrapped by whichever observer is registered below, so either
        // adapter kind notifies the indicator through the same object.
        val dotsIndicatorObserver = LazyDispatcher(baseDotsIndicator, 15)

        // A ViewPager2 adapter is a RecyclerView.Adapter and takes an AdapterDataObserver, while a
        // ViewPager's PagerAdapter takes a DataSetObserver, so the registration call differs by
        // pager kind.
        when (pagerType) {
            0 -> (adapter as RecyclerView.Adapter<*>).registerAdapterDataObserver(
                AdapterObserver(
                    dotsIndicatorObserver,
                    0
                )
            )
            else -> (adapter as PagerAdapter).registerDataSetObserver(
                DataSetObserverAdapter(
                    dotsIndicatorObserver,
                    0
                )
            )
        }


        val pager: DotsPager = when (pagerType) {
            0 -> ViewPager2Source(attachable as ViewPager2)
            else -> ViewPagerSource().apply { viewPager = attachable as ViewPager }
        }
        // The pager is assigned before refreshDots so that the refresh reads page data from the
        // newly attached pager.
        baseDotsIndicator.pager = pager

        baseDotsIndicator.refreshDots()
    }

    companion object {
        @JvmStatic
        fun LazyJavaResolverContext.withAnnotations(
            dispatchingAnnotations: ClassOrPackageFragmentDescriptor,
            annotationsReceiver: JavaTypeParameterListOwner? = null
        ): LazyJavaResolverContext {
            // LazyThreadSafetyMode.NONE adds no locking, so the annotations must be first read
            // from a single thread.
            val lazyAnnotations = lazy(LazyThreadSafetyMode.NONE, ContextInitializer(10, this, dispatchingAnnotations))
            val holder = components as JavaResolverComponents
            // With a type parameter owner, a new resolver is built from this context, the
            // descriptor and the owner; without one, the receiver's existing resolver is reused
            // unchanged.
            val typeResolver: ParameterResolver = if (annotationsReceiver != null) {
                LazyJavaTypeParameterResolver(this, dispatchingAnnotations, annotationsReceiver, 0)
            } else {
                typeParameterResolver as ParameterResolver
            }
            return LazyJavaResolverContext(holder, typeResolver, lazyAnnotations)
        }

        @JvmStatic
        fun LazyJavaResolverContext.withAdditionalAnnotations(
            additionalAnnotations: Annotations
        ): LazyJavaResolverContext {
            // Empty annotations return the same context instance, so no new context or lazy holder
            // is created.
            if (additionalAnnotations.isEmpty()) {
                return this
            }
            val lazyAnnotations = lazy(LazyThreadSafetyMode.NONE, ContextInitializer(11, this, additionalAnnotations))
            return LazyJavaResolverContext(
                components as JavaResolverComponents,
                typeParameterResolver as ParameterResolver,
                lazyAnnotations
            )
        }
    }
}
