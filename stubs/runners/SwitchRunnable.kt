/* Stand-in for a library's merged runnable; kind 8 hands the result to the consumer. */
package runners

import provider.ResultConsumer

class SwitchRunnable(private val kind: Int, private val consumer: ResultConsumer, private val result: Any?) : Runnable {
    override fun run() = consumer.accept(result)
}
