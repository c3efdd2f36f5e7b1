package app.config2

/**
 * The forum_enable entry of the remote config; nothing reads its fields.
 */
class ForumEnableModel
