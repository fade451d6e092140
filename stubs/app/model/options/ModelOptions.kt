/* Stand-in for ML Kit's model-event options (the model type logged). */
package app.model.options

class ModelOptions {
    @JvmField var modelType: Any? = null
}
