package unnamed

import androidx.fragment.app.Fragment
import androidx.media3.common.util.Util
import androidx.recyclerview.widget.RecyclerView

import com.tencent.mm.opensdk.utils.Log

import kotlin.UInt
import kotlin.ULong
import kotlin.ULongArray
import kotlin.collections.IntIterator
import kotlin.ranges.IntRange

object StringHelper {
    /**
     * 将 Exception 的消息附加到 StringBuilder 并记录为错误日志。
     * 相当于: sb.append(exception.message); Log.e(tag, sb.toString());
     */
    fun appendErrorLog(exception: Exception, sb: StringBuilder, tag: String) {
        // A null message is appended as the text "null".
        sb.append(exception.message)
        Log.e(tag, sb.toString())
    }

    /**
     * 构建带前缀+数字的字符串并记录。
     * 相当于: val message = prefix + number; Log.g(tag, message)
     */
    fun logPrefixedInt(prefix: String, number: Int, tag: String) {
        // The Int is converted to decimal text by string concatenation.
        androidx.media3.common.util.Log.g(tag, prefix + number)
    }

    /**
     * 构建带前缀+字符串的消息并记录。
     * 相当于: val message = prefix + value; Log.g(tag, message)
     */
    fun logPrefixedString(prefix: String, value: String, tag: String) {
        androidx.media3.common.util.Log.g(tag, prefix + value)
    }

    /**
     * 将两个字符串直接拼接。
     * 相当于: s + suffix
     */
    fun concatStrings(prefix: String, suffix: String): String {
        return prefix + suffix
    }

    /**
     * 将浮点差值乘以缩放因子再加上偏移。
     * 相当于: (value - baseline) * scale + offset
     */
    fun scaleAndOffset(value: Float, baseline: Float, scale: Float, offset: Float): Float {
        // Example: value 5, baseline 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
        return (value - baseline) * scale + offset
    }

    /**
     * 获取字符串哈希码加上偏移后乘以因子。
     * 相当于: (string.hashCode() + offset) * factor
     */
    fun hashScaled(string: String, offset: Int, factor: Int): Int {
        // Integer overflow wraps silently; the result may be negative.
        return (string.hashCode() + offset) * factor
    }

    /**
     * 将一个 UInt 与一个偏移量相加。
     * 相当于: uint.toInt() + offset
     */
    fun addUInt(uint: UInt, offset: Int): Int {
        // A UInt above Int.MAX_VALUE turns negative in toInt(); for example, 4294967295u becomes
        // -1, and adding 1 gives 0.
        return uint.toInt() + offset
    }

    /**
     * 将一个 Int 与 IntRange 的结束值相加。
     * 相当于: range.last + offset
     */
    fun addToRangeEnd(range: IntRange, offset: Int): Int {
        // For an empty range such as 5..4, last is still 4, so the result does not show that the
        // range is empty.
        return range.last + offset
    }

    /**
     * 将数组中某个 ULong 元素传递给函数。
     * 相当于: function(uLongs[index])
     */
    fun applyToULongElement(uLongs: ULongArray, index: Int, function: (ULong) -> Any?): Any? {
        // An index outside the array throws IndexOutOfBoundsException before the function is
        // called.
        return function(uLongs[index])
    }

    /**
     * 将调试标签附加到 StringBuilder 并返回最终字符串。
     * 相当于: sb.append(label); return sb.toString()
     */
    fun appendExceptionLabel(
        recyclerView: RecyclerView,
        sb: StringBuilder
    ): String {
        // Mutates the caller's builder; the returned string includes any earlier contents.
        sb.append(recyclerView.exceptionLabel())
        return sb.toString()
    }

    /**
     * 使用 StringBuilder 构建带前缀的整数字符串。
     * 相当于: sb.append(prefix).append(number).toString()
     */
    fun concatInt(prefix: String, number: Int): String {
        return StringBuilder(prefix).append(number).toString()
    }

    /**
     * 使用 StringBuilder 构建带整数和单位后缀的字符串。
     * 相当于: sb.append(prefix).append(number).append(suffix).toString()
     */
    fun concatIntSuffix(prefix: String, number: Int, suffix: String): String {
        return StringBuilder(prefix).append(number).append(suffix).toString()
    }

    /**
     * 使用 StringBuilder 构建带长整型的字符串。
     * 相当于: sb.append(prefix).append(number).toString()
     */
    fun concatLong(prefix: String, number: Long): String {
        return StringBuilder(prefix).append(number).toString()
    }

    /**
     * 使用 StringBuilder 构建带 Fragment 引用的字符串。
     * 相当于: sb.append(prefix).append(fragment).append(timestamp).toString()
     */
    fun concatFragment(prefix: String, fragment: Fragment, timestamp: String): String {
        // The fragment is appended through its toString().
        return StringBuilder(prefix).append(fragment).append(timestamp).toString()
    }

    /**
     * 直接拼接两个字符串。
     * 相当于: s + addition
     */
    fun concatTwo(s: String, addition: String): String {
        return s + addition
    }

    /**
     * 使用 StringBuilder 链式拼接三个字符串。
     * 相当于: sb.append(prefix).append(middle).append(suffix).toString()
     */
    fun concatThree(prefix: String, middle: String, suffix: String): String {
        return StringBuilder(prefix).append(middle).append(suffix).toString()
    }

    /**
     * 将整数和字符串追加到 StringBuilder 并返回结果。
     * 相当于: sb.append(value); sb.append(message); return sb.toString()
     */
    fun appendIntAndString(sb: StringBuilder, value: Int, message: String): String {
        // Like the other append helpers, this mutates the passed builder rather than copying it.
        sb.append(value)
        sb.append(message)
        return sb.toString()
    }

    /**
     * 将长整型和字符串追加到 StringBuilder 并返回结果。
     * 相当于: sb.append(value); sb.append(message); return sb.toString()
     */
    fun appendLongAndString(sb: StringBuilder, value: Long, message: String): String {
        sb.append(value)
        sb.append(message)
        return sb.toString()
    }

    /**
     * 将两个字符串追加到 StringBuilder 并返回结果。
     * 相当于: sb.append(prefix).append(suffix).toString()
     */
    fun appendTwoStrings(sb: StringBuilder, prefix: String, suffix: String): String {
        sb.append(prefix)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * 从前缀字符串创建新的 StringBuilder。
     * 相当于: StringBuilder().append(prefix)
     */
    fun newBuilder(prefix: String): StringBuilder {
        return StringBuilder().append(prefix)
    }

    /**
     * 从前缀创建包含整数后缀的 StringBuilder。
     * 相当于: StringBuilder(prefix).append(number).append(suffix)
     */
    fun builderWithIntSuffix(prefix: String, number: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(number).append(suffix)
    }

    /**
     * 从前缀创建包含多个附加段的 StringBuilder。
     */
    fun builderWithFourParts(part1: String, number: Int, part2: String, extra: Int, part3: String): StringBuilder {
        // Example: ("a", 1, "b", 2, "c") builds "a1b2c".
        return StringBuilder(part1).append(number).append(part2).append(extra).append(part3)
    }

    /**
     * 创建包含两个字符串的 StringBuilder。
     * 相当于: StringBuilder().append(first).append(second)
     */
    fun builderTwo(first: String, second: String): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    /**
     * 创建包含三个字符串的 StringBuilder。
     * 相当于: StringBuilder(first).append(second).append(third)
     */
    fun builderThree(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    /**
     * Any existing value for the key is replaced by a new empty list, which is then returned for
     * filling.
     */
    fun putNewListLinked(hashMap: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        hashMap.put(key, list)
        return list
    }

    /**
     * Same replace-and-return behavior as putNewListLinked, for any mutable map.
     */
    fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map.put(key, list)
        return list
    }

    /**
     * 从可迭代对象创建迭代器。
     * 相当于: collection.iterator()
     */
    fun checkedIterator(
        collection: Iterable<*>,
        tag: String,
        function: (Any?) -> Any?,
        label: String
    ): Iterator<*> {
        // tag, function and label are accepted but not used; the plain iterator is returned.
        return collection.iterator()
    }

    /**
     * 从起始和结束整数构建范围迭代器。
     * 相当于: (startInt..endInt).iterator()
     */
    fun rangeIterator(startInt: Int, endInt: Int): IntIterator {
        // The range is inclusive; if startInt > endInt, the iterator is empty.
        return (startInt..endInt).iterator()
    }

    /**
     * 依次对五个整数调用 Util.G。
     */
    fun useFiveInts(value1: Int, value2: Int, value3: Int, value4: Int, value5: Int) {
        Util.G(value1)
        Util.G(value2)
        Util.G(value3)
        Util.G(value4)
        Util.G(value5)
    }

    /**
     * 将两个键值对放入 HashMap。
     * 相当于: hashMap.put(key1, value1); hashMap.put(key2, value2)
     */
    fun putTwoEntries(value1: Int, hashMap: HashMap<String, Int>, key1: String, value2: Int, key2: String) {
        // If key1 equals key2, the second put overwrites, so value2 is the one kept.
        hashMap.put(key1, value1)
        hashMap.put(key2, value2)
    }
}
