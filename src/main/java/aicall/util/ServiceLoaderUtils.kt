/*
 * Finds implementations of a service interface through java.util.ServiceLoader, searching the
 * interface's own class loader. loadFirst instantiates at most one provider and returns null when
 * none are declared. loadAll instantiates every provider in iteration order and skips nulls.
 */
package aicall.util

import java.util.ServiceLoader

object ServiceLoaderUtils {
    // 创建 ServiceLoader
    private fun <T> createLoader(serviceClass: Class<T>): ServiceLoader<T> {
        val classloader = serviceClass.classLoader
        return ServiceLoader.load(serviceClass, classloader)
    }

     // 加载第一个 Service 实现
    fun <T> loadFirst(serviceClass: Class<T>): T? {
        val iterator = createLoader(serviceClass).iterator()
        return if (iterator.hasNext()) iterator.next() else null
    }

    // 加载所有 Service 实现
    fun <T> loadAll(serviceClass: Class<T>): List<T> {
        val iterator = createLoader(serviceClass).iterator()
        val result = mutableListOf<T>()

        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next != null) {
                result.add(next)
            }
        }

        return result
    }
}
