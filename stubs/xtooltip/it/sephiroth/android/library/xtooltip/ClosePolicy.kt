// Stand-in for XTooltip (it.sephiroth), which no registry serves: a text popup by the anchor that closes on touch or after its duration.
package it.sephiroth.android.library.xtooltip

class ClosePolicy private constructor(val inside: Boolean, val outside: Boolean, val consume: Boolean) {
    class Builder {
        private var inside = false
        private var outside = false
        private var consume = false

        fun inside(value: Boolean): Builder = apply { inside = value }
        fun outside(value: Boolean): Builder = apply { outside = value }
        fun consume(value: Boolean): Builder = apply { consume = value }
        fun build(): ClosePolicy = ClosePolicy(inside, outside, consume)
    }
}
