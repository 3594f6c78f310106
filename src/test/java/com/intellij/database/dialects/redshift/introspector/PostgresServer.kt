package com.intellij.database.dialects.redshift.introspector

import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.sql.Connection
import java.sql.DriverManager

/** Debian's PostgreSQL server in a temporary directory on a free loopback port; as root it runs as the postgres user. */
class PostgresServer private constructor(private val dir: File, private val port: Int) : AutoCloseable {
  private val data = File(dir, "data").path

  fun connect(): Connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:$port/postgres", "postgres", "")

  private fun start() {
    run(bin("initdb"), "-D", data, "-U", "postgres", "-A", "trust")
    run(bin("pg_ctl"), "-D", data, "-w", "-l", File(dir, "log").path, "-o", "-p $port -k ${dir.path} -c listen_addresses=127.0.0.1", "start")
  }

  override fun close() {
    run(bin("pg_ctl"), "-D", data, "-w", "-m", "fast", "stop")
    dir.deleteRecursively()
  }

  companion object {
    private val asRoot = System.getProperty("user.name") == "root"

    private fun bin(name: String) = File("/usr/lib/postgresql").listFiles()!!.map { File(it, "bin/$name") }.first { it.canExecute() }.path

    private fun run(vararg command: String) {
      val process = ProcessBuilder((if (asRoot) listOf("runuser", "-u", "postgres", "--") else emptyList()) + command)
        .redirectErrorStream(true).start()
      val output = process.inputStream.bufferedReader().readText()
      check(process.waitFor() == 0) { "${command.joinToString(" ")} failed: $output" }
    }

    fun start(): PostgresServer {
      val dir = Files.createTempDirectory("pg").toFile()
      if (asRoot) check(ProcessBuilder("chown", "postgres:postgres", dir.path).start().waitFor() == 0)
      val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
      return PostgresServer(dir, port).also { it.start() }
    }
  }
}
