package app.filters.repository

/** The data of the home category tabs. */
class FilterTabsRepository
