/* The runnable that Glide's ResourceRecycler copy (app.core.TypedHolder) runs or posts: Java's. */
package tasks

typealias Runnable = java.lang.Runnable
