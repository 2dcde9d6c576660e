package app.billing.ui

val IntIgnoreC: (Int) -> Unit = { }
