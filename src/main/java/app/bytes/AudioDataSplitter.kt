/*
 * When eightBytesFormat is set, splits interleaved audio bytes into two arrays of half the input
 * length, two bytes per channel from each four-byte group.
 */
package app.bytes

import aicall.util.CallLocaleUtils

object AudioDataSplitter {

    /**
     * @param byteArray 原始音频数据
     * @param eightBytesFormat 是否是8字节格式
     * @return 分割后的左右声道音频数据
     */
    @JvmStatic
    fun split(byteArray: ByteArray, eightBytesFormat: Boolean): Pair<ByteArray, ByteArray> {
        val origin: ByteArray = byteArray.clone()
        val left = ByteArray(origin.size / 2)
        val right = ByteArray(origin.size / 2)
        if (eightBytesFormat) {
            var l = 0
            var r = 0
            var count = 0

            // 每4字节一组：前2字节归左声道，后2字节归右声道
            for (i in byteArray.indices) {
                // Example for bytes b0..b7: left gets b0 b1 b4 b5, right gets b2 b3 b6 b7.
                if (i < (count + 2)) {
                    left[l++] = origin[i]
                } else {
                    right[r++] = origin[i]
                }
                if (i == (count + 3)) {
                    count += 4
                }
            }
        }
        // When the CallLocaleUtils device check is true, the pair comes back as (right, left).
        return if (CallLocaleUtils.isQualcommDevice()) {
            Pair(right, left)
        } else {
            Pair(left, right)
        }
    }
}
