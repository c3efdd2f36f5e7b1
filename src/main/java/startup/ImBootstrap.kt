package startup

import android.app.Application
import app.router.ServiceLocator
import com.module.bridging.forum.IForumService

/**
 * The forum messaging (IM) start: its provider is looked up at start in every process, and the
 * forum itself starts only after the privacy consent. Without a forum module both steps do nothing.
 */
object ImBootstrap {
    private var forumService: IForumService? = null

    fun initEarly(application: Application) {
        forumService = ServiceLocator.forumService
    }

    fun initPrivacy(application: Application) {
        forumService?.initForum(application)
    }
}
