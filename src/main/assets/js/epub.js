// The reader's page script. HtmlInjector loads it into each chapter that the reader opens: it lays the
// chapter out in pages one screen wide (CSS columns), which the app turns by scrolling its web view,
// and talks with the app through the JavaScript interface ReaderApp of EPubWebView.
var ReaderJs = (function () {
    // http://epub-reader.local/asset/, where this script and the fonts are served from
    var assetUrl = document.currentScript.src.replace(/js\/epub\.js.*$/, '');
    var properties = { isRtl: false };
    var margin = { percent: 0, top: 0, bottom: 0 };
    var isLoaded = false;
    var isFontLoading = false;
    var pageCount = 1;
    var lazyLoad = null;
    var lazyLoadSettings = { elements_selector: 'img[data-src]' };

    function styleElement(id) {
        var style = document.getElementById(id);
        if (!style) {
            style = document.createElement('style');
            style.id = id;
            document.head.appendChild(style);
        }
        return style;
    }

    // The document as a row of pages, each the width of the screen, with the margins inside it.
    function layOut() {
        var width = window.innerWidth;
        var height = window.innerHeight;
        var side = Math.round(width * margin.percent / 100);
        var html = document.documentElement.style;
        html.width = '';
        html.height = height + 'px';
        html.margin = '0';
        html.padding = (side + margin.top) + 'px ' + side + 'px ' + (side + margin.bottom) + 'px';
        html.boxSizing = 'border-box';
        html.direction = properties.isRtl ? 'rtl' : 'ltr';
        html.columnWidth = (width - 2 * side) + 'px';
        html.columnGap = (2 * side) + 'px';
        html.columnFill = 'auto';
        html.setProperty('--reader-page-height', (height - 2 * side - margin.top - margin.bottom) + 'px');
        pageCount = Math.max(1, Math.round(document.documentElement.scrollWidth / width));
        // The last page is as wide as the others, so the app can scroll to each page whole
        html.width = (pageCount * width) + 'px';
    }

    function paginate() {
        if (!isLoaded || isFontLoading) return;
        layOut();
        ReaderApp.notifySize(window.innerWidth, window.innerHeight);
        ReaderApp.onPagingSetup(window.innerWidth, window.innerHeight, pageCount, true);
        ReaderApp.onBookReady();
        if (!lazyLoad) lazyLoad = new LazyLoad(lazyLoadSettings);
        loadImagesInView();
    }

    // The page, counted from the first one, that a box of the document (a client rect) lies on.
    function pageOf(rect) {
        var origin = document.documentElement.getBoundingClientRect();
        var offset = properties.isRtl ? origin.right - rect.right : rect.left - origin.left;
        return Math.max(0, Math.min(pageCount - 1, Math.floor(offset / window.innerWidth)));
    }

    function currentPage() {
        var origin = document.documentElement.getBoundingClientRect();
        var offset = properties.isRtl ? origin.right - window.innerWidth : -origin.left;
        return Math.round(offset / window.innerWidth);
    }

    // The images of the page in view load now; the lazy loader brings the others in as their pages come
    // into view.
    function loadImagesInView() {
        var page = currentPage();
        Array.prototype.forEach.call(document.querySelectorAll('img[data-src]:not([data-ll-status])'), function (image) {
            var rect = image.getClientRects()[0];
            if (rect && pageOf(rect) === page) LazyLoad.load(image, lazyLoadSettings);
        });
    }

    // The text of each page: its words in reading order, one space apart.
    function pageTexts() {
        var pages = [];
        for (var i = 0; i < pageCount; i++) pages.push([]);
        var walker = document.createTreeWalker(document.body, NodeFilter.SHOW_TEXT, {
            acceptNode: function (node) {
                return node.parentElement.closest('script, style, noscript') ? NodeFilter.FILTER_REJECT : NodeFilter.FILTER_ACCEPT;
            }
        });
        var range = document.createRange();
        for (var node = walker.nextNode(); node; node = walker.nextNode()) {
            var word, words = /\S+/g;
            while ((word = words.exec(node.data))) {
                range.setStart(node, word.index);
                range.setEnd(node, word.index + word[0].length);
                var rect = range.getClientRects()[0];
                if (rect) pages[pageOf(rect)].push(word[0]);
            }
        }
        return pages.map(function (page) { return page.join(' '); });
    }

    // Images take the room that the book gives them before they load: until then they show a blank
    // picture of their size (the imageSizeMap query parameter of the chapter's address is a JSON list
    // of {url, size}, url relative to the package).
    function reserveImageSizes() {
        var imageSizeMap = Qs.parse(window.location.search, { ignoreQueryPrefix: true }).imageSizeMap;
        if (!imageSizeMap) return;
        var sizes = JSON.parse(imageSizeMap);
        Array.prototype.forEach.call(document.querySelectorAll('img[data-src]'), function (image) {
            var path = new URL(image.getAttribute('data-src'), window.location.href).pathname;
            sizes.forEach(function (entry) {
                if (entry.size && path.slice(-entry.url.length - 1) === '/' + entry.url) {
                    image.setAttribute('src', 'data:image/svg+xml,' + encodeURIComponent(
                        '<svg xmlns="http://www.w3.org/2000/svg" width="' + entry.size.width + '" height="' + entry.size.height + '"/>'));
                }
            });
        });
    }

    function fontLoaded() {
        isFontLoading = false;
        paginate();
    }

    window.addEventListener('load', function () {
        reserveImageSizes();
        var start = function () {
            isLoaded = true;
            paginate();
        };
        // A chapter's math is typeset once the page has loaded, and takes room on its pages
        if (window.MathJax && MathJax.Hub) MathJax.Hub.Queue(start); else start();
    });

    document.addEventListener('selectionchange', function () {
        ReaderApp.onTextSelectionChange(window.getSelection().toString());
    });

    document.addEventListener('click', function (event) {
        var link = event.target.closest('a[href]');
        if (link) {
            event.preventDefault();
            ReaderApp.onLinkClick(link.href);
        } else if (event.target.localName === 'img') {
            ReaderApp.onImageClick(event.target.src);
        }
    });

    document.addEventListener('pointerup', function (event) {
        ReaderApp.onTouchUp(Math.round(event.clientX), Math.round(event.clientY), window.innerWidth, window.innerHeight);
    });

    return {
        setPageProperties: function (pageProperties) {
            properties = pageProperties;
        },

        setMargin: function (percent, safeAreaTop, safeAreaBottom) {
            margin = { percent: percent, top: safeAreaTop, bottom: safeAreaBottom };
        },

        // After a change of text size: the pages again
        reflow: function () {
            paginate();
        },

        setFont: function (filename) {
            var family = filename.replace(/\.[^.]*$/, '');
            styleElement('WRReaderFontStyle').textContent =
                "@font-face { font-family: '" + family + "'; src: url('" + assetUrl + 'fonts/' + filename + "'); }\n" +
                "body, body * { font-family: '" + family + "' !important; }";
            isFontLoading = true;
            WebFont.load({ custom: { families: [family] }, active: fontLoaded, inactive: fontLoaded });
        },

        // One entry a page, the app reads aloud the one of the page shown
        getTextForTTS: function () {
            return pageTexts().map(function (text) { return { screenText: text }; });
        },

        getTextAnalytics: function (page) {
            var texts = pageTexts();
            var index = 0;
            for (var i = 0; i < page; i++) {
                if (texts[i]) index += texts[i].length + 1;
            }
            var chapterText = texts.filter(function (text) { return text; }).join(' ');
            return { screenText: texts[page] || '', chapterTextLength: chapterText.length, indexOfScreenTextInChapter: index };
        },

        goToAnchor: function (id) {
            var element = document.getElementById(id) || document.getElementsByName(id)[0];
            var rect = element && element.getClientRects()[0];
            ReaderApp.setPage(rect ? pageOf(rect) : currentPage());
        },

        // The app has put the page it opens at in view: the images on it load
        onInitialProgressSet: function () {
            loadImagesInView();
        }
    };
})();
