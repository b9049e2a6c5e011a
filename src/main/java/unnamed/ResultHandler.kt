package unnamed

/** RemoteConfigTransformer in its startup role (BaseApplication.createSubscription's mapper). */
typealias ResultHandler = RemoteConfigTransformer
