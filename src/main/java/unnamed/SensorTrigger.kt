package unnamed

/**
 * Stands for facebook-core's ViewIndexingTrigger, which is internal to that library: the shake
 * listener that DeviceInfo (CodelessManager) creates; none of its members are used here.
 */
class SensorTrigger
