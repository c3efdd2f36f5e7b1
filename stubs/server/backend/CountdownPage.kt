// Stand-in for the app's backend server (not reachable here): the free-user connect countdown page the app installs from the remote config (ad_page), calling the app's "android" bridge as the real page does.
package backend

/**
 * The ad_page of GET v3/config: the page a free user sees before a connect. The app fills in
 * {%token%} (the member token) and loads it with its "android" bridge. It counts down [seconds]
 * and then calls android.complete() (the app connects); its buttons call android.upgrade() (the
 * VIP page), android.loadAd() (a reward ad instead of the wait) and android.mission() (close).
 */
internal fun Store.countdownPage(seconds: Int = 15): String = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>Connecting</title></head>
<body data-token="{%token%}">
<h3>Free line</h3>
<p>Connecting in <b id="left">$seconds</b> s</p>
<p><button id="vip" onclick="call('upgrade')">Go VIP: connect at once</button></p>
<p><button id="ad" onclick="call('loadAd')">Watch an ad to skip</button></p>
<p><button id="close" onclick="call('mission')">Close</button></p>
<script>
function call(name) {
  if (window.android && window.android[name]) window.android[name]();
}
var left = $seconds;
var timer = setInterval(function () {
  left--;
  document.getElementById('left').textContent = left;
  if (left <= 0) { clearInterval(timer); call('complete'); }
}, 1000);
</script>
</body></html>
"""
