package wx

/** Told which of registration page 2's three steps the member tapped on the step bar. */
interface Reg2StepItemClickListener {
    fun onPage1Clicked()
    fun onPage2Clicked()
    fun onPage3Clicked()
}
