// The functions that the app calls on the page; each writes what it heard into the page.
['onAdShowSuccess', 'onAdShowFailed', 'onAdShowSkip', 'onActivityHide', 'onActivityShow'].forEach(function (name) {
    window[name] = function () {
        document.getElementById('log').textContent += name + '\n';
    };
});
