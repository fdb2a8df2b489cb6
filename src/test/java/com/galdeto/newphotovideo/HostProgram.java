package com.galdeto.newphotovideo;

import static org.junit.Assert.assertEquals;

/** The host's own programs (ffmpeg, ffprobe) that tests make and read media with. */
public final class HostProgram {
    private HostProgram() {
    }

    /** Runs a host program and returns what it printed; it must succeed. */
    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
