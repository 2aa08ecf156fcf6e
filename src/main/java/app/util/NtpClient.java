/*
 * Gets network time through one SNTP exchange over UDP port 123. requestTime stamps the outgoing
 * packet, reads the server's receive and transmit stamps from the reply, and works out the clock
 * offset, which it keeps in its fields and in AppConfig.networkTimeOffset. queryServer wraps a
 * single attempt in a fresh instance, and fetchNetworkTime loops over servers until one answers.
 */
package app.util;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;

public class NtpClient {
    /**
     * The second host is a setting (system property qakqak.ntp.host): runs and tests point it at
     * this machine.
     */
    public static String[] servers = {
            "",
            System.getProperty("qakqak.ntp.host", "time.apple.com")
    };

    public long networkTime; // 网络时间
    public long lastSyncElapsed; // 同步时的 elapsedRealtime
    public long roundTripDelay; // 往返延迟 RTT

    public static long fetchNetworkTime() {
        // 最多尝试 10 轮
        int maxTries = 10;
        // Up to 10 rounds over every entry in servers. Each receive waits at most 3000 ms, and 0
        // is returned once all attempts fail.
        for (int i = 0; i < maxTries; i++) {
            for (String server : servers) {
                long now = queryServer(server);
                new SimpleDateFormat("").format(now);
                // -1 is the failure value from queryServer.
                if (now != -1) {
                    return now;
                }
            }
        }
        return 0;
    }

    public static long queryServer(String server) {
        NtpClient client = new NtpClient();
        if (client.requestTime(server, 3000)) {
            return client.getNetworkTime();
        }
        return -1;
    }

    /**
     * 返回当前 NTP 网络时间（ms）
     */
    public long getNetworkTime() {
        return networkTime;
    }

    public final long readUnsignedInt(byte[] b, int offset) {
        int b0 = b[offset] & 255;
        int b1 = b[offset + 1] & 255;
        int b2 = b[offset + 2] & 255;
        int b3 = b[offset + 3] & 255;
        // Reads a big-endian unsigned 32-bit value. Widening each byte to long before shifting
        // keeps a high byte such as 0xFF from making the result negative.
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + (long) b3;
    }

    public final long readTimestamp(byte[] b, int offset) {
        long seconds = readUnsignedInt(b, offset);
        long fraction = (long) readUnsignedInt(b, offset + 4);
        // Shifts from the 1900-based NTP epoch to the 1970-based Unix epoch and scales the 32-bit
        // fraction to milliseconds: a fraction of 2147483648 (2^31) adds 500 ms.
        return (seconds - 2208988800L) * 1000L + (fraction * 1000L / 4294967296L);
    }

    /**
     * 向服务器请求时间。
     *
     * @return true 表示成功
     */
    public boolean requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            // 设置 LI、VN、Mode
            buffer[0] = 0x1B;
            // T0 is wall-clock time, while E0 comes from the monotonic elapsedRealtime clock, so
            // the latency computed below is not affected by a wall-clock change during the
            // exchange.
            long T0 = System.currentTimeMillis();
            long E0 = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, T0);
            socket.send(request);
            // The reply is read into the same 48-byte buffer and overwrites the request. Offset 24
            // then holds the server's echo of the transmit stamp sent, 32 the server's receive
            // time, and 40 its transmit time.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long E1 = SystemClock.elapsedRealtime();
            long latency = E1 - E0;
            long T1 = T0 + latency;
            // 解析时间戳
            long T0ms = readTimestamp(buffer, 24);
            long T2ms = readTimestamp(buffer, 32);
            long T3 = readTimestamp(buffer, 40);
            // 本地时间与服务器时间的偏差（ms）
            long aheadMS = ((T2ms - T0ms) + (T3 - T1)) / 2L;
            // The assignment also stores the offset in AppConfig.networkTimeOffset as a side
            // effect.
            networkTime = T1 + (AppConfig.networkTimeOffset = aheadMS);
            lastSyncElapsed = E1;
            roundTripDelay = latency - (T3 - T2ms);
        } catch (Exception e) {
            // Timeouts, unknown hosts and send errors all end here as false, and finally closes
            // the socket in either case.
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return true;
    }

    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long fraction = time - seconds * 1000L;
        seconds += 2208988800L;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);
        // Scales the millisecond part to units of 2^-32 s, so 500 ms becomes 2147483648, written
        // high byte first. The lowest byte gets a random value instead of the computed one, so the
        // stamp echoed back at offset 24 matches T0 only within rounding.
        long value = (fraction * 4294967296L) / 1000L;
        buffer[offset++] = (byte) (value >> 24);
        buffer[offset++] = (byte) (value >> 16);
        buffer[offset++] = (byte) (value >> 8);
        buffer[offset++] = (byte) (Math.random() * 255.0D);
    }
}
