package com.welrera.evbenia.network
