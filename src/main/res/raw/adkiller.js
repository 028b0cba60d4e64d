/* 文章页加载完后执行：去掉页面里常见的广告元素 */
(function () {
    var nodes = document.querySelectorAll('iframe, ins, [id^="ad_"], [id^="ad-"], [class^="ad_"], [class^="ad-"], [class*=" ad_"], [class*=" ad-"]');
    for (var i = 0; i < nodes.length; i++) {
        if (nodes[i].parentNode) {
            nodes[i].parentNode.removeChild(nodes[i]);
        }
    }
})();
