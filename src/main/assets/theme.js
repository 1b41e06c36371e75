// ?light=1 shows the page in the light theme, ?light=0 in the dark one.
document.documentElement.className = /[?&]light=0/.test(location.search) ? "dark" : "light";
