/*
 * Holds the event key sent when the game user changes.
 */
package app.game.constants

/**
 * Event keys
 */
object GameEvents {

    const val eventGameUserChanged = "event_game_user_changed"
}
