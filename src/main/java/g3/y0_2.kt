package g3

abstract class y0_2 : A_2(), Y_2, m0_2 {
    lateinit var job: z0_2

    /**
     * Removes this node from its job; job must be assigned first, or lateinit access throws.
     */
    override fun a() {
        job.w0(this)
    }

    override fun h(): D0_2? = null

    override fun isActive(): Boolean = true

    override fun toString(): String = "${N_2.a(this)}@${N_2.b(this)}[job@${N_2.b(job)}]"
}
