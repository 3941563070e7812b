// The reader's theme (day, night...) on the page: its background, text and link colours, in the style
// element that HtmlInjector adds to each chapter. Loaded after epub.js, which defines ReaderJs.
ReaderJs.setTheme = function (background, text, link) {
    document.getElementById('WRReaderThemeStyle').textContent =
        'html, body { background-color: ' + background + ' !important; color: ' + text + ' !important; }\n' +
        'body * { color: inherit !important; }\n' +
        'a, a * { color: ' + link + ' !important; }';
};
