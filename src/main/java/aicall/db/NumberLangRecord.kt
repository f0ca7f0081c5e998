package aicall.db

/**
 * One row of number_lang. localLang is the own side's language (tx), targetLang the other
 * party's (rx). number is the stored column: the hash, except in a record returned by
 * AiCallDbHelper.queryNumberLangByNumber, which carries the caller's plain number.
 */
data class NumberLangRecord(val number: String, val localLang: String, val targetLang: String)
