package evbenia.source.local.metadata
