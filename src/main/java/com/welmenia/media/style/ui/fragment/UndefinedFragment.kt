package com.welmenia.media.style.ui.fragment

import androidx.fragment.app.Fragment
import com.welmenia.media.style.R

/**
 * The page of a column whose type this version of the app doesn't know.
 */
class UndefinedFragment : Fragment(R.layout.style_fragment_undefined)
