package com.veltelix.pirates.guess.filter.domain.model

/** A language the app can be shown in (the language settings list its entries). */
enum class AppLanguage
