package unnamed;

/**
 * The face of Crashlytics' rollouts-state subscriber that the library branch of EventHandler
 * (handle) registers; Crashlytics is not part of this build, so nothing implements it here.
 */
public interface RolloutsSubscriber {
}
