package com.veltelin.jpaymentcomponent.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;

import com.veltelin.jpaymentcomponent.utilities.HttpRFC1866Encoder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import paymentserver.PaymentServer;

/**
 * RequestProcessing as ssl/Client uses it, against the stand-in payment server. Config keeps one
 * static table per JVM that each init merges its file into, and EventLog opens its file once: so every
 * config here is the example's sample.properties with every key set (the stand-in's port and trust
 * store, the log in the temporary folder) and at most one value changed.
 */
public class RequestProcessingTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** Client.java's request */
    private static final String EXAMPLE = "operation=A&custName1=sampleuser&clientVersion=1.03&merchantTxn=01010101011&"
            + "cardType=VI&amount=5000&txnNumber=109601&cardNumber=4050259005040&cardExp=04/02";

    private static PaymentServer server;
    private static File config;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PaymentServer(0, folder.getRoot()).start();
        config = writeConfig("LogFilename", "event_log.log");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    private static File writeConfig(String key, String value) throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream("sample.properties")) {
            p.load(in);
        }
        p.setProperty("PaymentServerPort", String.valueOf(server.getPort()));
        p.setProperty("Keystore", server.getTrustStore().getPath());
        p.setProperty("LogBasePath", folder.getRoot().getPath());
        p.setProperty(key, value);
        File file = folder.newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            p.store(out, null);
        }
        return file;
    }

    private static RequestProcessing init(File aConfig) throws Exception {
        RequestProcessing rp = new RequestProcessing();
        assertTrue(rp.getErrorDesc(), rp.init(aConfig.getPath()));
        return rp;
    }

    @Test
    public void exampleRequestIsDeclined() throws Exception {
        RequestProcessing rp = init(config);
        assertFalse(rp.process(EXAMPLE));
        assertEquals(-8, rp.getStatus());
        assertEquals(108, rp.getErrorNumber());
        assertTrue(rp.getResponse(), rp.getResponse().startsWith("status=E&txnNumber=5"));
        assertTrue(rp.getResponse(), rp.getResponse().contains("&errString=Payment declined by the stand-in payment server&"));
    }

    @Test
    public void noRetriesStillMakesOneAttempt() throws Exception {
        RequestProcessing rp = init(writeConfig("Retries", "0"));
        assertFalse(rp.process(EXAMPLE));
        assertEquals(108, rp.getErrorNumber());
    }

    @Test
    public void purchaseIsApprovedWhenTheServerIsSwitched() throws Exception {
        server.approve(true);
        try {
            RequestProcessing rp = init(config);
            assertTrue(rp.getErrorDesc(), rp.process(EXAMPLE.replace("operation=A", "operation=P")));
            assertEquals(0, rp.getStatus());
            assertTrue(rp.getResponse(), rp.getResponse().startsWith("status=SP&curAmount=0&authCode=AUTH5"));
        } finally {
            server.approve(false);
        }
    }

    @Test
    public void failedPostIsRecoveredByFailureLookupThenQuery() throws Exception {
        server.approve(true);
        try {
            RequestProcessing rp = init(config);
            server.failNextPost();
            assertTrue(rp.getErrorDesc(), rp.process(EXAMPLE));
            assertEquals(0, rp.getStatus());
            assertTrue(rp.getResponse(), rp.getResponse().startsWith("status=A&curAmount=5000&amount=5000&authCode=AUTH5"));
        } finally {
            server.approve(false);
        }
        String log = new String(Files.readAllBytes(new File(folder.getRoot(), "event_log.log").toPath()));
        assertTrue(log, log.contains("Surefire Commerce Payment Component started"));
        assertTrue(log, log.contains("Sending the Failure lookup request: operation=FT&merchantTxn=01010101011&"));
        assertTrue(log, log.contains("Sending Query request: operation=Q&clientVersion=1.03&txnNumber=5"));
        assertTrue(log, log.contains("cardNumber=XXXXXXXXXXXXX&cardExp=MM/YY&"));
        assertFalse(log, log.contains("4050259005040"));
    }

    @Test
    public void recoveryReportsRefusedAndUnknownTransactions() throws Exception {
        RequestProcessing rp = init(config);
        // the declined authorisation is found, and the query says it failed (status=AF)
        server.failNextPost();
        assertFalse(rp.process(EXAMPLE));
        assertEquals(-8, rp.getStatus());
        assertTrue(rp.getResponse(), rp.getResponse().startsWith("status=E&amount=5000&"));
        // a query is recovered by its own txnNumber, which the server doesn't know (status=NF)
        server.failNextPost();
        assertFalse(rp.process("operation=Q&clientVersion=1.03&merchantTxn=02020202022&txnNumber=999"));
        assertEquals(-10, rp.getStatus());
        assertEquals(81, rp.getErrorNumber());
    }

    @Test
    public void noServerListeningGivesMinus2() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        RequestProcessing rp = init(writeConfig("PaymentServerPort", String.valueOf(port)));
        assertFalse(rp.process(EXAMPLE));
        assertEquals(-2, rp.getStatus());
        assertEquals(115, rp.getErrorNumber());
    }

    @Test
    public void requestWithoutAnAccountIsNotSent() throws Exception {
        RequestProcessing rp = init(writeConfig("account", ""));
        assertFalse(rp.process(EXAMPLE.replace("01010101011", "03030303033")));
        assertEquals(-2, rp.getStatus());
        assertEquals(59, rp.getErrorNumber());
        String log = new String(Files.readAllBytes(new File(folder.getRoot(), "event_log.log").toPath()));
        assertFalse(log, log.contains("merchantTxn=03030303033&"));
    }

    @Test
    public void charactersBeyondLatin1AreSentAsQuestionMarks() {
        assertEquals("custName1=Zo%eb+%3fukasz&amount=5", HttpRFC1866Encoder.encode("custName1=Zo\u00eb \u0141ukasz&amount=5"));
        assertEquals("custName1=Zo\u00eb ?ukasz&amount=5", HttpRFC1866Encoder.decode("custName1=Zo%eb+%3fukasz&amount=5"));
    }

    @Test
    public void initFailsWithoutARequiredKey() throws Exception {
        // emptied rather than left out: Config would keep the value an earlier file gave it
        RequestProcessing rp = new RequestProcessing();
        assertFalse(rp.init(writeConfig("Cipher", "").getPath()));
        assertEquals(-2, rp.getStatus());
        assertEquals(57, rp.getErrorNumber());
        assertFalse(rp.process(EXAMPLE));
        assertEquals(-3, rp.getStatus());
    }
}
