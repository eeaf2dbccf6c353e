/*
 * Stand-in for the app's HTTP API server, which can't be had here: a small working replacement of
 * the endpoints that the app calls (under /vcs-wa/api/ and the certificate URL /cert-update/api/cert),
 * and the QR and bar code images of its bookings (under /codes/).
 * It keeps what clients send (accounts, sessions, devices, bookings, feedback, notification states,
 * uploaded logs) in memory and answers from that and from the reference data in backend-data.json
 * beside it, in the BaseResponse envelope that the app reads (errorCode, messages, data, serverTime,
 * services). Tests start it on 127.0.0.1 at an ephemeral port; main() starts it for a run.
 */
package com.obritra.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** The reference data file, relative to the project root. */
const val DATA_FILE = "stubs/backend/com/obritra/backend/backend-data.json"

/** An answer with a non-zero errorCode; [data] still goes out with it. */
class ApiError(val code: Int, message: String, val data: Any? = null) : Exception(message)

/** No valid access token: answered with HTTP 401, which the app's authenticator handles. */
class Unauthorized : Exception("Unauthorized")

/** One request as a handler sees it. */
class Call(val body: JsonObject, val parts: Map<String, Part>, val query: Map<String, String>, val session: Session?) {
    fun str(key: String): String = body.get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    fun int(key: String, default: Int = 0): Int = body.get(key)?.takeUnless { it.isJsonNull }?.asInt ?: default
    fun list(key: String): List<JsonElement> = body.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
    fun strings(key: String): List<String> = list(key).map { it.asString }
}

class Part(val fileName: String?, val bytes: ByteArray) {
    val text get() = String(bytes, Charsets.UTF_8)
}

class Backend(dataFile: File = File(DATA_FILE), var clock: () -> Long = System::currentTimeMillis) {
    val gson: Gson = GsonBuilder().serializeNulls().create()
    val ref: JsonObject = dataFile.reader().use { JsonParser.parseReader(it).asJsonObject }
    val store = Store(this)
    private val api = Api(this)
    private var server: HttpServer? = null
    /** The root URL it listens on, once started. */
    var root = ""
        private set

    /** Starts listening on 127.0.0.1; port 0 takes a free one. Returns the server's root URL. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.executor = Executors.newCachedThreadPool()
        http.start()
        server = http
        root = "http://127.0.0.1:${http.address.port}"
        return root
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val name = when {
            path.startsWith(API_ROOT) -> path.removePrefix(API_ROOT).trim('/').lowercase()
            path.trimEnd('/') == CERT_PATH -> "cert"
            path.startsWith(CODE_PATH) -> return codeImage(exchange, path.removePrefix(CODE_PATH))
            else -> return reply(exchange, 404, envelope(404, listOf("No such endpoint: $path"), null))
        }
        val handler = api.endpoints[name]
            ?: return reply(exchange, 404, envelope(404, listOf("No such endpoint: $path"), null))
        val bytes = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val parts = if (type.startsWith("multipart/")) multipart(bytes, type.substringAfter("boundary=")) else emptyMap()
        val body = if (parts.isEmpty() && bytes.isNotEmpty())
            JsonParser.parseString(String(bytes, Charsets.UTF_8)).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        else JsonObject()
        val token = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()
        val (status, answer) = synchronized(store) {
            try {
                val call = Call(body, parts, query, store.session(token))
                val data = handler(call)
                200 to envelope(0, emptyList(), data, if (name == "cdn/info") ref.get("services") else null)
            } catch (e: ApiError) {
                200 to envelope(e.code, listOf(e.message.orEmpty()), e.data)
            } catch (e: Unauthorized) {
                401 to envelope(401, listOf("Token is missing, invalid or expired"), null)
            }
        }
        reply(exchange, status, answer)
    }

    private fun envelope(code: Int, messages: List<String>, data: Any?, services: Any? = null) = linkedMapOf(
        "errorCode" to code, "messages" to messages, "data" to data, "serverTime" to clock(),
        "services" to (services ?: emptyList<Any>())
    )

    private fun reply(exchange: HttpExchange, status: Int, answer: Any) {
        val out = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, out.size.toLong())
        exchange.responseBody.write(out)
    }

    /** A ticket number's QR code ("qr/RT000001") or bar code ("bar/RT000001") as a PNG image. */
    private fun codeImage(exchange: HttpExchange, code: String) {
        val qr = code.startsWith("qr/")
        val matrix = MultiFormatWriter().encode(code.substringAfter('/'), if (qr) BarcodeFormat.QR_CODE else BarcodeFormat.CODE_128, if (qr) 200 else 320, if (qr) 200 else 96)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        val out = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, out.size.toLong())
        exchange.responseBody.write(out)
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private fun multipart(bytes: ByteArray, boundary: String): Map<String, Part> {
        val text = String(bytes, Charsets.ISO_8859_1)
        return text.split("--${boundary.trim('"')}").mapNotNull { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val headers = chunk.substring(0, headerEnd)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            name to Part(fileName, chunk.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }

    companion object {
        const val API_ROOT = "/vcs-wa/api/"
        const val CERT_PATH = "/cert-update/api/cert"
        /** Where it serves the QR and bar code images of the bookings' ticket numbers. */
        const val CODE_PATH = "/codes/"
    }
}

/** Starts the replacement: `main [port]` (default 8080) on 127.0.0.1, until the process ends. */
fun main(args: Array<String>) {
    val root = Backend().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend replacement listening on $root (run the app with -Dobritra.server=$root)")
}
