// Stand-in for the Bluetooth receipt printer, an outside device. connect() opens an in-memory
// link in place of the printer's RFCOMM socket: what the app writes to outputStream is the
// ticket, kept line by line in receivedLines; inputStream gives the printer's (empty) replies.
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

class BluetoothPrinterManager {

    /** The owning screen's bag (OrderDetailActivity sets it). */
    var disposeBag: DisposeBag? = null

    var adapter: BluetoothAdapter? = null

    /** The bonded devices last listed for the picker, in its row order. */
    val devices = ArrayList<BluetoothDevice>()

    var device: BluetoothDevice? = null
    var socket: BluetoothSocket? = null
    var isConnected = false
    var outputStream: OutputStream? = null
    var inputStream: InputStream? = null

    /** The lines the printer received, in order. */
    val receivedLines = ArrayList<String>()

    /** True when a device is connected, false when it is let go. */
    val printerStatus = EventEmitter<Boolean>()

    /** A string resource saying why printing failed. */
    val printerError = EventEmitter<Int>()

    /** Connects to [device]: the link takes the ticket's bytes and splits them into lines. */
    fun connect(device: BluetoothDevice) {
        this.device = device
        outputStream = object : ByteArrayOutputStream() {
            override fun flush() {
                val text = toString(Charsets.UTF_8.name())
                val end = text.lastIndexOf('\n')
                if (end < 0) return
                receivedLines.addAll(text.substring(0, end).split('\n'))
                reset()
                write(text.substring(end + 1).toByteArray(Charsets.UTF_8))
            }

            override fun write(b: ByteArray, off: Int, len: Int) {
                super.write(b, off, len)
                if (b.copyOfRange(off, off + len).contains('\n'.code.toByte())) flush()
            }
        }
        inputStream = ByteArrayInputStream(ByteArray(0))
        isConnected = true
        printerStatus.emit(true)
    }

    /** Lets the device go. */
    fun disconnect() {
        if (!isConnected) return
        outputStream?.flush()
        isConnected = false
        outputStream = null
        inputStream = null
        device = null
        socket = null
        printerStatus.emit(false)
    }
}
