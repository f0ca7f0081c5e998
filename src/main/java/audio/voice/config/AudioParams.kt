/*
 * Holds one set of audio stream settings as immutable values with value equality. Each of the
 * eleven constructor arguments is copied into a same-named field in init. Six fields are public
 * and five private, but equals, hashCode and toString read all eleven. Two instances can therefore
 * differ, and log differently, in fields a caller cannot read.
 */
package audio.voice.config

class AudioParams(streamType: Int,
                  contentType: Int,
                  usage: Int,
                  channelMask : Int,
                  encoding : Int,
                  sampleRate : Int,
                  transferMode: Int,
                  source: Int,
                  trackId: Int,
                  needSmooth: Boolean,
                  tag : String) {

    private val streamType: Int
    private val contentType: Int
    private val usage: Int
    val  channelMask : Int
    private val encoding : Int
    val sampleRate :Int
    private val transferMode: Int
    val tag :String
    val source: Int
    val needSmooth: Boolean
    val trackId: Int

    /**
     * Any values are accepted as given; nothing is range-checked or normalised.
     */
    init {
        this.streamType = streamType
        this.contentType = contentType
        this.usage = usage
        this.channelMask = channelMask
        this.encoding = encoding
        this.sampleRate = sampleRate
        this.transferMode = transferMode
        this.source = source
        this.trackId = trackId
        this.needSmooth = needSmooth
        this.tag = tag
    }

    /**
     * Compares all eleven fields including tag, so two configurations with identical audio
     * settings but different labels are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // AudioParams is final, so this check admits only exact instances and keeps equals
        // symmetric.
        if (other !is AudioParams) return false
        if (streamType != other.streamType) return false
        if (contentType != other.contentType) return false
        if (usage != other.usage) return false
        if (channelMask != other.channelMask) return false
        if (encoding != other.encoding) return false
        if (sampleRate != other.sampleRate) return false
        if (transferMode != other.transferMode) return false
        if (source != other.source) return false
        if (trackId != other.trackId) return false
        if (needSmooth != other.needSmooth) return false
        if (tag != other.tag) return false
        return true
    }

    /**
     * Folds the same fields in the same order as equals, so equal objects hash alike. Each step
     * multiplies by 31 and adds the next field's hash, with Int wraparound. For example,
     * streamType 0 and contentType 1 give 0*31+1 = 1 before usage is added.
     */
    override fun hashCode(): Int {
        var result = streamType.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + usage.hashCode()
        result = 31 * result + channelMask.hashCode()
        result = 31 * result + encoding.hashCode()
        result = 31 * result + sampleRate.hashCode()
        result = 31 * result + transferMode.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + trackId.hashCode()
        result = 31 * result + needSmooth.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    /**
     * Lists every field in constructor order, the private ones too.
     */
    override fun toString(): String {
        return ("AudioParams:" +
                "streamType=" + streamType +
                ", contentType=" + contentType +
                ", usage=" + usage +
                ", channelMask=" + channelMask +
                ", encoding=" + encoding +
                ", sampleRate=" + sampleRate +
                ", transferMode=" + transferMode +
                ",source=" + source +
                ", trackId=" + trackId +
                ", needSmooth=" + needSmooth +
                ", tag=" + tag)
    }
}
