package unnamed

import com.evneren.hope4d.manager.ActionEvent

/**
 * The app event bus (a Koin single): every screen and view model publishes and hears ActionEvents
 * on [events]. eventSubject, actionEvents, actionSubject and updates are the same relay. It also
 * hands out the app's settings file.
 */
class AppDatabase(val preferences: PreferenceStore) {

    @JvmField
    val events = EventEmitter<ActionEvent>()

    val eventSubject: EventEmitter<ActionEvent> get() = events

    val actionEvents: EventEmitter<ActionEvent> get() = events

    val actionSubject: EventEmitter<ActionEvent> get() = events

    val updates: EventEmitter<ActionEvent> get() = events

    /** The bus under the name the blog screen reads (its view model's tabSource.source). */
    val source: EventEmitter<ActionEvent> get() = events

    /** The bus under the names SelectionAction 4 (subject) and SwitchingCallback 23 (actionEvent) use. */
    val subject: EventEmitter<ActionEvent> get() = events

    val actionEvent: EventEmitter<ActionEvent> get() = events
}
