package app.vpn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.usecase.AccountRequestUseCase
import app.account.usecase.CryptoUseCase
import app.boost.manager.HostCache
import app.config2.AccountInfo
import app.net.result.ApiResult
import app.node.GameInfoModel
import app.node.ProxyListConfig
import app.node.SwapPair
import app.util3.Logger
import app.utils.CodeFormatter
import app.utils.PingTester
import com.dorvetor.module.game.R
import com.lib.base.BaseApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class BoostViewModel : ViewModel() {
    private val crypTo by lazy(CryptoFactory)
    private val accountRequest by lazy(StatsRepoFactory)
    private val coreManager by lazy(CoreManagerFactory)

    object StatsRepoFactory : Function0<AccountRequestUseCase> {
        override fun invoke(): AccountRequestUseCase {
            return AccountRequestUseCase()
        }
    }

    object CoreManagerFactory : Function0<VpnCoreManager> {
        override fun invoke(): VpnCoreManager {
            return VpnCoreManager(BaseApp.instance)
        }
    }

    object CryptoFactory : Function0<CryptoUseCase> {
        override fun invoke(): CryptoUseCase {
            return CryptoUseCase()
        }
    }

    fun tunPermissionGrantedLiveData(): LiveData<SwapPair<Boolean, GameInfoModel?>> = tunPermissionGrantedLiveData

    object BoostViewModelFactory : Function0<BoostViewModel> {
        override fun invoke(): BoostViewModel {
            return BoostViewModel()
        }
    }

    private val tunPermissionGrantedLiveData: MutableLiveData<SwapPair<Boolean, GameInfoModel?>> by lazy { MutableLiveData() }

    private val statusLiveData by lazy { MutableLiveData<SwapPair<String?, String?>?>() }

    private val tickCount by lazy { MutableLiveData<Int>() }

    private var connectJob: Job? = null

    private fun incrementTick() {
        // The count starts from 0 when no value has been posted yet.
        tickCount.postValue((tickCount.value ?: 0) + 1)
    }

    private fun handleBoostTimeout() {
        // The core is stopped first, and then the failure is reported with code 3007.
        coreManager.stopCurrentCore()
        postConnectionState(
            ConnectionState.CONNECT_FAILED,
            CodeFormatter.formatOptionalCode(3007, BaseApp.instance.getString(R.string.boost_failed_timeout))
        )
    }

    private suspend fun pollStatus(target: Pair<String, Int>, result: AccountInfo?) {
        // This runs until the coroutine is cancelled. The delay is where cancellation takes
        // effect, giving one ping about every 5 seconds.
        while (true) {
            PingTester.portPingLoss(
                target.first,
                target.second
            ).let { pingResult ->
                updateHostText(pingResult.second)
                // The raw ping is scaled using the account's baseDelay, jitter and lossRate. A
                // null result passes nulls for all three.
                val displayPing = PingTester.applyScaledPing(
                    pingResult.first,
                    result?.baseDelay,
                    result?.jitter,
                    result?.lossRate
                )
                updateLossText(displayPing.toString())
                statusLiveData.postValue(SwapPair(latency, packetLoss))
                // 每5秒更新一次
                delay(5000)
            }
        }
    }

    /**
     * 执行VPN连接
     *
     * @param isTest     　测试
     * @param selectedGame　选中的游戏
     * @param profileToken　token
     * @param selectedNode　选中的节点
     */
    private suspend fun connectBoost(
        isTest: Boolean,
        selectedGame: GameInfoModel?,
        profileToken: String,
        selectedNode: String
    ) {
        delay(500)
        var game: GameInfoModel? = selectedGame
        if (isTest) {
            // In test mode selectedGame must be non-null. A null refresh ends the attempt without
            // posting any state.
            game = refreshGame(selectedGame!!)
            if (game == null) {
                return
            }
            onGameChanged(game)
        }
        // When this check fails, the attempt ends without posting any state.
        if (!checkAvailable()) {
            return
        }
        // 无 token 时读取缓存的节点快照
        val fixedNode = if (profileToken.isEmpty()) HostCache.getInstance().loadSnapshot() ?: "" else ""
        // game must be non-null here. Outside test mode that depends on selectedGame.
        when (val result = accountRequest.requestAccount(game!!.id, profileToken, selectedNode, fixedNode)) {
            is ApiResult.Success -> {
                // Any earlier job is cancelled and the connection reset before the new config is
                // stored.
                connectJob?.cancel()
                resetConnection()
                gameConfig = result.data
                nodeInfo = HostCache.getInstance().findHost(gameConfig!!.nodeId)
                val proxyListConfig = ProxyListConfig(
                    result.data.dataValue,
                    result.data.whiteListValue,
                    result.data.blackListValue
                )
                applyConfig(gameConfig)
                proxyMode = result.data.proxyModeValue
                // Only "mode1" selects WireGuard. Every other mode value selects Leaf.
                val type = if (result.data.proxyModeValue == "mode1") BaseVpnController.VpnType.WireGuard else BaseVpnController.VpnType.Leaf
                Logger.d("TAG_GAME_BOOST", "core-连接")
                coreManager.startCore(type, proxyListConfig)
            }
            is ApiResult.Failure -> {
                // Known server statuses map to their own codes, so 500001 becomes 2002. Any other
                // status gives null.
                val errorCode = when (result.errorInfo.httpStatus) {
                    400001 -> 2001
                    500001 -> 2002
                    600001 -> 2003
                    else -> null
                }
                // The message carries error info, with 3005 as the fallback code.
                postConnectionState(
                    ConnectionState.CONNECT_FAILED,
                    CodeFormatter.formatWithCode(
                        result.errorInfo,
                        3005,
                        BaseApp.instance.getString(R.string.game_boost_failed_retry)
                    ),
                    errorCode
                )
            }
        }
    }
}
