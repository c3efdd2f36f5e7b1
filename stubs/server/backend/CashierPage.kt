// Stand-in for the app's backend server (not reachable here): the cashier web page the VIP tab loads (RemoteConfig app-web-cashier), calling the app's "android" bridge as the real page does.
package backend

/**
 * GET app-web-cashier/index.html: the products with a button per way to pay. The page asks the
 * app for its local data on load (initLocalData; the app answers with window.memberToken,
 * window.api, window.googlePlayPrice and initLocalDataSuccess(currency)) and calls
 * purchase {data {id, google_play_id}, payment {allow_subscribe, pay_type, tag, sub_pay_type}},
 * repair, login, reload and open through window.android.execute(type, data).
 */
internal fun Store.cashierPage(c: Call): Reply {
    val items = products.map { p ->
        linkedMapOf(
            "id" to p.id, "google_play_id" to p.googlePlayId, "name" to p.name,
            "price" to "${p.symbol}${p.price / 100}.${"%02d".format(p.price % 100)}",
            "payments" to payMethods.filter { !p.subscribe || it.allowSubscribe }.map { m ->
                linkedMapOf(
                    "name" to m.name, "allow_subscribe" to (p.subscribe && m.allowSubscribe),
                    "pay_type" to m.payType, "tag" to m.tag, "sub_pay_type" to m.subPayType,
                )
            },
        )
    }
    val html = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>VIP</title></head>
<body>
<h3 id="title">VIP</h3>
<div id="products"></div>
<p><button id="repair" onclick="call('repair', '')">Restore purchases</button>
<button id="login" onclick="call('login', '')">Log in</button>
<button id="reload" onclick="call('reload', '')">Refresh</button>
<button id="open" onclick="call('open', '${baseUrl}web/service.html')">Terms of service</button></p>
<script>
var products = ${gson.toJson(items)};
function call(type, data) {
  if (window.android) window.android.execute(type, data);
}
function buy(p, m) {
  var product = products[p], payment = product.payments[m];
  call('purchase', JSON.stringify({
    data: { id: product.id, google_play_id: product.google_play_id },
    payment: { allow_subscribe: payment.allow_subscribe, pay_type: payment.pay_type, tag: payment.tag, sub_pay_type: payment.sub_pay_type }
  }));
}
function render(currency) {
  var html = '';
  products.forEach(function (product, p) {
    var price = (window.googlePlayPrice && window.googlePlayPrice[product.google_play_id]) || product.price;
    html += '<div class="product"><b>' + product.name + '</b> ' + price + '<br>';
    product.payments.forEach(function (payment, m) {
      html += '<button onclick="buy(' + p + ', ' + m + ')">' + payment.name + '</button> ';
    });
    html += '</div>';
  });
  document.getElementById('products').innerHTML = html;
  document.getElementById('title').textContent = window.memberToken ? 'VIP' : 'VIP (log in to buy)';
}
window.initLocalDataSuccess = function (currency) { render(currency); };
window.recreate = function () { location.reload(); };
render('');
call('initLocalData', '');
</script>
</body></html>
"""
    return Reply.bytes(html.toByteArray(Charsets.UTF_8), "text/html; charset=utf-8")
}
