/*
 * Opens in-app web pages on behalf of callers that reach this class through ARouter. Each open
 * method takes a base address from ConfigManager, RemoteConfig or the caller, then appends query
 * parameters in a fixed order: usually token, x-version and version=3, though some pages omit some
 * of these. It puts the result in the "url" extra and starts WebActivity, DistributorWebActivity
 * or a class named by the caller. Only openWebPrivacy, openWeb, openWebClass and openWebAgreement
 * check for a null context before building the intent. All values are read fresh from singletons
 * on each call, so the class holds no state.
 */
package app.dorrevia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import app.config.ConfigManager
import app.config.RemoteConfig
import account.AccountManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvetor.module.web.DistributorWebActivity
import com.dorvetor.module.web.WebActivity
import com.lib.base.BaseApp
import com.module.bridging.app.IAppInfoService
import com.module.bridging.web.IDorreViaService

/**
 * Callers get this implementation by navigating ARouter to "/web/builder" and casting the result
 * to IDorreViaService.
 */
@Route(path = "/web/builder")
class DorreViaServiceImpl : IDorreViaService {
    /**
     * Has nothing to set up, because every method reads its configuration at call time.
     */
    override fun init(context: Context?) {}

    /**
     * 打开主页
     */
    override fun openWebHome(context: Context?) {
        val intent = Intent(context, WebActivity::class.java)
        val builder = StringBuilder()
        val policy = ConfigManager.instance.getPolicyUrl()
        // With versionCode 120 the extra becomes "<policy>?x-version=120&version=3". This page
        // carries no token and no nav_show extra.
        intent.putExtra(
            "url",
            builder.append(policy)
                .append("?x-version=").append(BaseApp.app.versionCode())
                .append("&version=").append(3)
                .toString()
        )
        context?.startActivity(intent)
    }

    /**
     * 打开main
     */
    override fun openWebMain(context: Context?) {
        // If "/app/info" does not resolve to an IAppInfoService, the method returns without
        // opening anything. That service is needed for the "version" extra below.
        val appService = ARouter.getInstance().build("/app/info")
            .navigation() as? IAppInfoService ?: return
        val intent = Intent(context, DistributorWebActivity::class.java)
        val builder = StringBuilder()
        val configUrl = ConfigManager.instance.getAdConfig()
        // A missing ad config or a null distribution field leaves the base empty, so the URL
        // starts directly with "?token=".
        val url = configUrl?.distribution ?: ""
        intent.putExtra(
            "url",
            builder.append(url)
                .append("?token=").append(AccountManager.instance.token)
                .append("&x-version=").append(BaseApp.app.versionCode())
                .append("&version=").append(3).toString()
        )
        intent.putExtra("nav_show", false)
        // This "version" extra comes from the app info service and is separate from the fixed
        // version=3 query parameter.
        intent.putExtra("version", appService.getVersionCode())
        context?.startActivity(intent)
    }

    /**
     * 打开help
     */
    override fun openWebHelp(context: Context?) {
        val intent = Intent(context, WebActivity::class.java)
        val builder = StringBuilder()
        // A null ad server address becomes an empty base; the token and version parameters are
        // still appended.
        val adUrl = ConfigManager.instance.getAdServerUrl()
        intent.putExtra(
            "url",
            builder.append(adUrl ?: "")
                .append("?token=").append(AccountManager.instance.token)
                .append("&x-version=").append(BaseApp.app.versionCode())
                .append("&version=").append(3).toString()
        )
        intent.putExtra("nav_show", false)
        context?.startActivity(intent)
    }

    /**
     * 打开privacy
     */
    override fun openWebPrivacy(context: Context?) {
        // Returns early when there is no context to start the activity from.
        context ?: return
        val intent = Intent(context, WebActivity::class.java)
        val builder = StringBuilder()
        val identifyUrl = RemoteConfig.instance.identifyUrl
        // The privacy address gets only the token, with no x-version or version parameter. For
        // example, token T gives "<identify>?token=T".
        val privacyUrl = builder.append(identifyUrl ?: "")
            .append("?token=").append(AccountManager.instance.token)
            .toString()
        // Logs only the base identify address, so the token-bearing URL does not reach the log.
        Log.d("IDENTIFY", "toIdentify: ${identifyUrl ?: ""}")
        intent.putExtra(
            "url",
            privacyUrl
        )
        context.startActivity(intent)
    }

    /**
     * 打开web
     */
    override fun openWeb(context: Context?, url: String?, navShow: Boolean, toAutoSign: Boolean) {
        context ?: return
        val intent = Intent(context, WebActivity::class.java)
        // toAutoSign chooses between adding token, x-version and version=3, or passing the
        // caller's url unchanged. A null url becomes "" in both branches.
        if (toAutoSign) {
            val builder = StringBuilder()
            intent.putExtra(
                "url",
                builder.append(url ?: "")
                    .append("?token=").append(AccountManager.instance.token)
                    .append("&x-version=").append(BaseApp.app.versionCode())
                    .append("&version=").append(3).toString()
            )
        } else {
            intent.putExtra(
                "url",
                url ?: ""
            )
        }
        intent.putExtra("nav_show", navShow)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application or service context. Otherwise startActivity fails.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 打开about
     */
    override fun openWebAbout(context: Context?) {
        val intent = Intent(context, WebActivity::class.java)
        val builder = StringBuilder()
        val configUrl = ConfigManager.instance.getAdConfig()
        // The about page uses the recommend field. Unlike most pages here, it appends no version=3
        // parameter and sets no nav_show extra.
        val recommendValue = configUrl?.recommend ?: ""
        intent.putExtra(
            "url",
            builder.append(recommendValue)
                .append("?token=").append(AccountManager.instance.token)
                .append("&x-version=").append(BaseApp.app.versionCode())
                .toString()
        )
        context?.startActivity(intent)
    }

    /**
     * 打开service
     */
    override fun openWebService(context: Context?) {
        val intent = Intent(context, WebActivity::class.java)
        val builder = StringBuilder()
        val configUrl = ConfigManager.instance.getAdConfig()
        // A null value at any level of integral.android falls back to an empty base.
        val url = configUrl?.integral?.android ?: ""
        intent.putExtra(
            "url",
            builder.append(url)
                .append("?token=").append(AccountManager.instance.token)
                .append("&x-version=").append(BaseApp.app.versionCode())
                .toString()
        )
        intent.putExtra("nav_show", false)
        context?.startActivity(intent)
    }

    /**
     * 打开web class
     */
    override fun openWebClass(
        context: Context?,
        url: String?,
        activityClass: String,
        navShow: Boolean,
        toAutoSign: Boolean
    ) {
        context ?: return
        // Resolves the activity by its fully qualified class name. An unknown name throws
        // ClassNotFoundException, which propagates to the caller. Apart from the target class, the
        // method builds the URL the same way openWeb does.
        val intent = Intent(context, Class.forName(activityClass))
        if (toAutoSign) {
            val builder = StringBuilder()
            intent.putExtra(
                "url",
                builder.append(url ?: "")
                    .append("?token=").append(AccountManager.instance.token)
                    .append("&x-version=").append(BaseApp.app.versionCode())
                    .append("&version=").append(3).toString()
            )
        } else {
            intent.putExtra(
                "url",
                url ?: ""
            )
        }
        intent.putExtra("nav_show", navShow)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 打开agreement
     */
    override fun openWebAgreement(context: Context?) {
        // The whole body runs only for a non-null context.
        context?.let {
            val intent = Intent(it, WebActivity::class.java)
            val builder = StringBuilder()
            val agreement = ConfigManager.instance.getAdPage()
            // The agreement URL also carries the device id and a fixed platform. For example:
            // "<page>?token=T&x-device-id=D&x-platform=android&x-version=120&version=3".
            intent.putExtra(
                "url",
                builder.append(agreement ?: "")
                    .append("?token=").append(AccountManager.instance.token)
                    .append("&x-device-id=").append(BaseApp.app.uuid())
                    .append("&x-platform=android")
                    .append("&x-version=").append(BaseApp.app.versionCode())
                    .append("&version=").append(3).toString()
            )
            it.startActivity(intent)
        }
    }

    /**
     * 打开contact
     */
    override fun openWebContact(context: Context?) {
        val intent = Intent(context, WebActivity::class.java)
        val builder = StringBuilder()
        val serverUrl = ConfigManager.instance.getServiceUrl()
        // The contact page gets x-version and version=3 but no token.
        intent.putExtra(
            "url",
            builder.append(serverUrl)
                .append("?x-version=").append(BaseApp.app.versionCode())
                .append("&version=").append(3).toString()
        )
        context?.startActivity(intent)
    }

    /**
     * 打开反馈
     */
    override fun openWebFeedback(context: Context?) {
        // Mirrors openWebMain, including the early return and the "version" extra, but takes its
        // base from the level field of the ad config.
        val appService = ARouter.getInstance().build("/app/info")
            .navigation() as? IAppInfoService ?: return
        val intent = Intent(context, DistributorWebActivity::class.java)
        val builder = StringBuilder()
        val configUrl = ConfigManager.instance.getAdConfig()
        val url = configUrl?.level ?: ""
        intent.putExtra(
            "url",
            builder.append(url)
                .append("?token=").append(AccountManager.instance.token)
                .append("&x-version=").append(BaseApp.app.versionCode())
                .append("&version=").append(3).toString()
        )
        intent.putExtra("nav_show", false)
        intent.putExtra("version", appService.getVersionCode())
        context?.startActivity(intent)
    }

}
