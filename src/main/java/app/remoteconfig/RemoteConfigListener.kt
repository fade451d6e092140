package app.remoteconfig

import app.firebase.RemoteConfigHolder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

/** Reports a failed or finished remote config fetch to the fetcher. */
class RemoteConfigListener(private val fetcher: RemoteConfigHolder.Fetcher) :
    OnFailureListener, OnCompleteListener<Boolean> {
    override fun onFailure(e: Exception) {
        fetcher.onFetched(false)
    }

    override fun onComplete(task: Task<Boolean>) {
        fetcher.onFetched(task.isSuccessful)
    }
}
