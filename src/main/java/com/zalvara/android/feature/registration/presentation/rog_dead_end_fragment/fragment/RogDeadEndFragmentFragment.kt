package com.zalvara.android.feature.registration.presentation.rog_dead_end_fragment.fragment

import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R

/** The end of a registration that the server blocked: the profile can't be created. */
class RogDeadEndFragmentFragment : Fragment(R.layout.fragment_rog_dead_end)
