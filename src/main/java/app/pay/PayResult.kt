package app.pay

/**
 * The map Alipay's PayTask.payV2 answers: resultStatus (9000 paid, 8000 processing, 6004 unknown,
 * 6001 cancelled, others failed), result and memo.
 */
class PayResult(rawResult: Map<String, String>) {

    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
    val memo: String? = rawResult["memo"]

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
