/*
 * Copies logcat output line by line from the process held by LogcatCollector into
 * LogcatCollector.logFile, creating the file and its parent directories when they are absent.
 * write blocks its thread until logcat's stream ends. Any exception starts a new writer on the IO
 * dispatcher; each restart raises LogcatCollector.restartCount, and no restart starts once the
 * count reaches 10.
 */
package app.logcat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedReader

class LogcatWriter {
    /**
     * 将日志写入到文件
     */
    suspend fun write() {
        try {
            val logFile = LogcatCollector.logFile
            if (!logFile.exists()) {
                if (!(logFile.parentFile?.exists() ?: false)) {
                    logFile.parentFile?.mkdirs()
                }
                logFile.createNewFile()
            }
            val logReader = BufferedReader(
                LogcatCollector.logcatProcess.inputStream
                    .reader(Charsets.UTF_8)
                    .buffered(),
                1024
            )
            // outputStream() opens the file without append, so each run, a restart included,
            // overwrites what earlier runs wrote.
            val writer = logFile.outputStream()
                .writer(Charsets.UTF_8)
                .buffered()
            var line = logReader.readLine()
            // The loop ends with logcat's output, when readLine gives null. Each line is flushed
            // so that the file holds it at once.
            while (line != null) {
                if (line != null) {
                    writer.append(line)
                    writer.newLine()
                    writer.flush()
                }
                line = logReader.readLine()
            }
            writer.close()
        } catch (e: Exception) {
            e.printStackTrace()
            if (LogcatCollector.restartCount < 10) {
                LogcatCollector.restartCount++
                // 程序错误，自行动态恢复
                GlobalScope.launch(Dispatchers.IO) {
                    LogcatWriter().write()
                }
            }
        }
    }

}
