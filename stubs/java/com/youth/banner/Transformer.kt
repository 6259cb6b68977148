// Stand-in for the com.youth.banner library: the page change styles; Default changes pages plainly.
package com.youth.banner

/**
 * Only Default exists here, whereas the library offers many more transformers.
 */
enum class Transformer { Default }
