/* Stand-in for the FlashAir card in the FARO scanner, on loopback: its file list
   (command.cgi?op=100&DIR=<folder>: a header line, then folder,name,size,attributes,date,time with FAT date and
   time numbers) and the files themselves at their paths. Tests put files on the card with put().
   Point BaseUrl.FLASHAIR_URL at url(). */
package com.lorrabex.scan.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.TreeMap;

public class FlashAirStub extends LoopbackServer {
    private final Map<String, byte[]> mFiles = new TreeMap<>();
    private final Map<String, LocalDateTime> mTimes = new TreeMap<>();

    private FlashAirStub() throws IOException {
        super(0);
    }

    public static FlashAirStub start() throws IOException {
        return started(new FlashAirStub());
    }

    public synchronized void put(String path, byte[] data) {
        mFiles.put(path, data);
        mTimes.put(path, LocalDateTime.now());
    }

    @Override
    synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out = mFiles.get(path);
        if (path.equals("/command.cgi")) {
            String dir = exchange.getRequestURI().getQuery().replaceAll(".*DIR=([^&]*).*", "$1");
            StringBuilder list = new StringBuilder("WLANSD_FILELIST\r\n");
            for (Map.Entry<String, byte[]> file : mFiles.entrySet()) {
                // Only files directly inside the folder are listed. The card's own list also gives
                // each subfolder, with attribute 16.
                if (file.getKey().startsWith(dir + "/") && file.getKey().indexOf('/', dir.length() + 1) < 0) {
                    LocalDateTime t = mTimes.get(file.getKey());
                    list.append(dir).append(',').append(file.getKey().substring(dir.length() + 1)).append(',')
                            .append(file.getValue().length).append(",32,")
                            .append((t.getYear() - 1980) << 9 | t.getMonthValue() << 5 | t.getDayOfMonth()).append(',')
                            .append(t.getHour() << 11 | t.getMinute() << 5 | t.getSecond() / 2).append("\r\n");
                }
            }
            out = list.indexOf(",") < 0 ? null : list.toString().getBytes(StandardCharsets.UTF_8);
        }
        reply(exchange, out);
    }
}
