package viewstate

/** The text a CTA shows. */
interface CtaTextHolder {
    val ctaText: String get() = ""
}
