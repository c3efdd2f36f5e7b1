/*
 * Sends a QR-code login confirmation through MemberApi, wrapping the suspended call in Await and
 * fetchResponse so callers receive an ApiResult carrying a String.
 */
package app.remote2

import app.api2.MemberApi
import app.config3.ApiConfig
import net.Await
import app.net.result.ApiResult
import app.net.result.PagingFetcher

/**
 * 确认扫码登录
 */
class FetchOrdersRequest :PagingFetcher() {
    suspend fun fetchOrders(openid: String,qrCodeId: String,cancelId: String,type: String): ApiResult<String> {
        return fetchResponse {
            Await.await{
                ApiConfig.instance.create(MemberApi::class.java).confirmQrcodeLogin(openid, qrCodeId ,cancelId ,type )
            }
        }
    }
}
