/*
 * Reads XML files from the app's external files directory into DOM trees and loads their rows into
 * the local database through DatabaseHelper. parseXmlFile produces the Document, parseTable
 * flattens a list of elements into a fixed-size String grid and parseNodeRows flattens one level
 * deeper into a list; the import methods choose the elements, size the grid and insert books,
 * chapters, images or events. rowCount, columnCount, cellData and eventRows are instance fields
 * overwritten on each run, so one instance should not run imports at once. A caught exception is
 * logged and the import returns false.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.renmebex.baal_sanskar_marathi_demo.R;

public class XmlImporter {
    /**
     * Grid size for the next parseTable call, set by each import method just before calling it.
     */
    Integer rowCount;
    Integer columnCount;
    String xmlPath;
    File xmlDir;
    /**
     * Refers to the last grid parseTable allocated.
     */
    String[][] cellData;
    /**
     * Rows of the last event import, six columns each.
     */
    ArrayList<String[]> eventRows;
    FileVerifier fileVerifier;
    String[][] bookData;
    String[][] chapterData;

    public XmlImporter(Context context) {
        fileVerifier = new FileVerifier();
    }

    /**
     * Each non-text parent's element children become rows, and each row's element children fill
     * columns in document order; whitespace text nodes are skipped at every level. A row with more
     * element children than columnCount throws ArrayIndexOutOfBoundsException, and one with fewer
     * keeps trailing nulls.
     */
    public ArrayList<String[]> parseNodeRows(NodeList parentNodeList, int columnCount) {
        ArrayList<String[]> nodeRows = new ArrayList<>();
        for (int i=0; i<parentNodeList.getLength(); i++) {
            Node parentNode = parentNodeList.item(i);
            Log.d("xml parser", parentNode.getNodeName());
            if (parentNode.getNodeType() == Node.TEXT_NODE) continue;
            NodeList thisNodeList = parentNode.getChildNodes();
            for (int j = 0; j<thisNodeList.getLength(); j++) {
                Node thisNode = thisNodeList.item(j);
                if (thisNode.getNodeType() == Node.TEXT_NODE) continue;
                Log.d("xml importer", thisNode.getNodeName());
                NodeList thisNodeChildrenList = thisNode.getChildNodes();
                String[] rowItem = new String[columnCount];
                int index = 0;
                for (int k=0; k<thisNodeChildrenList.getLength(); k++) {
                    Node thisChildNode = thisNodeChildrenList.item(k);
                    if (thisChildNode.getNodeType() == Node.TEXT_NODE) continue;
                    Log.d("xml importer", thisChildNode.getNodeName());
                    String thisChildNodeValue = thisChildNode.getTextContent();
                    rowItem[index++] = thisChildNodeValue;
                }
                nodeRows.add(rowItem);
            }
        }
        return nodeRows;
    }

    public Document parseXmlFile(String path) {
        // Stays null when the file is missing or unreadable or the XML is malformed; failures are
        // only logged, so callers must check for null.
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Do not expand entity references from the parsed file
        dbf.setExpandEntityReferences(false);
        // try-with-resources closes the stream whether parsing succeeds or fails.
        try (FileInputStream inputStream = new FileInputStream(path)) {
            Log.d("Success", "INPUT STREAM CREATED");
            DocumentBuilder db = dbf.newDocumentBuilder();
            Log.d("Success", "DOC BUILDER CREATED");

            doc = db.parse(inputStream);
            Log.d("Success", "DOC CREATED");
        } catch (ParserConfigurationException e) {
            Log.e("ParserConfigException", e.getMessage());
        } catch (SAXException e) {
            Log.e("SAXException : ", e.getMessage());
        } catch (IOException e) {
            Log.e("IOException : ", e.getMessage());
        }

        return doc;
    }

    public boolean importImages(Context appContext) {

        // The image XML file name comes from a string resource, in the images subfolder of the
        // external files directory.
        xmlPath = new File(appContext.getExternalFilesDir(".system data/SO/android/secured/images/"), appContext.getResources().getString(R.string.image_xml)).getAbsolutePath();

        Log.d("Success", "XML PULLED");

        Document xmlDocument = parseXmlFile(xmlPath);

        // Database instance
        DatabaseHelper databaseHelper = new DatabaseHelper(appContext);
        boolean isImported = false;

        if (xmlDocument != null) {
            try {
                // Only the first bookName element is read; without one, item(0) is null and the
                // exception makes the import return false.
                Node bookNameNode = xmlDocument.getElementsByTagName("bookName").item(0);
                String bookName = bookNameNode.getTextContent();
                Log.d("XmlImporter", bookName);

                NodeList imagesNodeList = xmlDocument.getElementsByTagName("image");
                rowCount = imagesNodeList.getLength();
                // Each image element supplies up to five leaf values in BookItem argument order; a
                // sixth makes parseTable return null, and the later length read then fails into
                // the catch.
                columnCount = 5;

                // Parsing and extracting data
                Log.d("XmlImporter", "Images List Contents: " + imagesNodeList.toString());
                Log.d("XmlImporter", "Images List Length : "  + rowCount);

                // call the parseTable method to get values
                // of the result set's rows
                String[][] imagesData = parseTable(imagesNodeList,this.rowCount, this.columnCount);

                ArrayList<BookItem> bookItemArrayList = new ArrayList<BookItem>();

                Log.d("XmlImporter", "xml imported");
                for (int i = 0; i < imagesData.length; i++) {
                    // Existing images for the book are deleted before the batch insert; since
                    // nothing is inserted inside the loop, rows are found at most on the first
                    // pass.
                    if (databaseHelper.hasImages(bookName))
                    {
                        databaseHelper.deleteImages(bookName);
                    }

                    // Columns 0 to 4 map to chapter name, image file name, description, begin time
                    // and end time; the id stays null.
                    BookItem item = new BookItem(bookName, imagesData[i][0], imagesData[i][1],imagesData[i][2],imagesData[i][3],imagesData[i][4]);
                    bookItemArrayList.add(item);
                }
                if (bookItemArrayList.size() > 0)
                {
                    databaseHelper.insertImages(bookItemArrayList);
                    isImported = true;
                }
                // The import counts as successful even when no image elements were found.
                isImported = true;
            } catch (Exception ex) {
                Log.e("FAILED: ", ""+ex.getMessage());
                isImported = false;
            }
        }
        return isImported;

    }

    public boolean importBooks(Context appContext, String folder){
        // folder names both the subdirectory and the prefix of the album-info file inside it.
        xmlDir = appContext.getExternalFilesDir(".system data/SO/android/secured/"+folder);
        xmlPath = new File(xmlDir, folder+Constants.FileSuffixes.albumInfoSuffix).getAbsolutePath();

        Log.d("Success", "XML PULLED");

        Document xmlDocument = parseXmlFile(xmlPath);

        // Database instance
        DatabaseHelper databaseHelper = new DatabaseHelper(appContext);
        boolean isImported = false;

        if (xmlDocument != null) {
            try {
                // Parsing and extracting data
                // Parsing book data to an 2Dimentional array
                NodeList bookListNode = xmlDocument.getElementsByTagName("book");
                // A single-row grid means the file must hold one book element; a second one
                // overflows, parseTable returns null, and the book loop then fails the import.
                rowCount = 1;
                columnCount = 4;
                Log.d("Success", "PARENT NODE " + bookListNode.toString());
                Log.d("PARENT NODE LENGTH: ",""+ bookListNode.getLength());

                // call the parseTable method to get values
                // of the result set's rows
                this.bookData = parseTable(bookListNode, rowCount, columnCount);
                // Parsing chapter data into an 2Dimentional array
                NodeList chapterNodeList = xmlDocument.getElementsByTagName("chapter");

                rowCount = chapterNodeList.getLength();
                columnCount = 4;

                // Parsing data
                Log.d("XmlImporter", "CHAPTER DETAIL LIST " + chapterNodeList.toString());
                Log.d("XmlImporter", "CHAPTER DETAIL LIST LENGTH : " + rowCount);

                this.chapterData = parseTable(chapterNodeList, rowCount, columnCount);
                Log.d("XmlImporter", "xml imported");

                // Folders whose name contains demoMarker store appVersion 0, all others 1.
                boolean isDemo = folder.contains(Constants.ActionKeys.demoMarker);
                int appVersion = isDemo?0:1;

                for (int i = 0; i < this.bookData.length; i++) {
                    // Existing books are left alone, so re-importing adds no duplicates; columns
                    // 0, 1 and 3 are stored and an empty byte array takes the place of column 2.
                    if (!databaseHelper.bookExists(bookData[i][0]))
                    {
                        byte[] noImage = {};
                        databaseHelper.insertBook(bookData[i][0], bookData[i][1], noImage, bookData[i][3],appVersion);
                    }
                }

                for (int i = 0; i < this.chapterData.length; i++) {
                    // Each new chapter is linked to the first book's column 0 and flagged 1 or 0
                    // by whether the track file named in column 2 exists in xmlDir.
                    if (!databaseHelper.chapterExists(chapterData[i][0],appVersion)) {
                        boolean trackFileExists = fileVerifier.verify(chapterData[i][2], xmlDir);
                        databaseHelper.insertChapter(chapterData[i][0], bookData[0][0], chapterData[i][1], chapterData[i][2], trackFileExists?1:0, chapterData[i][3],appVersion);
                    }
                }
                isImported = true;
            } catch (Exception ex) {
                Log.e("FAILED: ", "" + ex.getMessage());
                isImported = false;
            }
        }

        return isImported;
    }

    public boolean importEvents(Context appContext, boolean isDemo) {
        try {
            // getExternalFilesDir creates the directory it names, so the event file's own path can
            // end up as an empty directory; it is deleted before parsing.
            String eventXmlPath = appContext.getExternalFilesDir(".system data/SO/android/secured/"+appContext.getResources().getString(R.string.event_xml)).getAbsolutePath();
            File eventXmlFile = new File(eventXmlPath);
            if (eventXmlFile.isDirectory()) eventXmlFile.delete();
            Document document = parseXmlFile(eventXmlPath);
            NodeList nodeList;
            if (document!=null) {
                nodeList = document.getElementsByTagName("EventList");
                for (int i=0; i<nodeList.getLength(); i++) {
                    Node node = nodeList.item(i);
                    if (node.getNodeType() == Node.TEXT_NODE) continue;
                    // The lookup uses the EventList tag itself, so each pass parses every
                    // EventList element and the final assignment already holds rows from all of
                    // them.
                    eventRows = parseNodeRows(document.getElementsByTagName(nodeList.item(i).getNodeName()), 6);
                }

                if (eventRows!=null) {
                    DatabaseHelper db = new DatabaseHelper(appContext);
                    // Demo imports clear existing events first, so the table then matches the
                    // file.
                    if (isDemo) {
                        db.deleteEvents();
                    }
                    for (int j=0; j<eventRows.size(); j++) {
                        String[] eventRow = eventRows.get(j);
                        db.insertEvent(eventRow[0], eventRow[1], eventRow[2], eventRow[3], eventRow[4], eventRow[5]);
                    }
                }
                // The XML is removed after a successful parse, so a later call finds no file, gets
                // a null document and still returns true.
                eventXmlFile.delete();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each non-text parent fills one row; each element child with at most one child node, meaning
     * a leaf or empty element, fills the next column with its text, while children with nested
     * structure are skipped. Example: <book><name>A</name><id>7</id></book> with four columns
     * yields {"A", "7", null, null}. Any overflow or other exception is logged and null returned.
     */
    public String[][] parseTable(NodeList parentNodeList, Integer rowCount, Integer columnCount) {
        String[][] table = null;
        try {
            table = cellData = new String[rowCount][columnCount];
            Integer rowIndex = 0;
            Integer columnIndex = 0;
            for (int i=0; i < parentNodeList.getLength(); i++) {
                Node parentNode = parentNodeList.item(i);
                Log.d("PARENT NODE : " + i, parentNode.getNodeName());
                if (parentNode.getNodeType() == Node.TEXT_NODE) continue;
                NodeList childListNode = parentNode.getChildNodes();
                for (int j=0; j<childListNode.getLength(); j++) {
                    Node childNode = childListNode.item(j);
                    if (childNode.getNodeType() == Node.TEXT_NODE) continue;
                    NodeList grandChildList = childNode.getChildNodes();
                    if (grandChildList.getLength() > 1) continue;
                    // bookImage text is kept out of the log but still stored in the grid.
                    if (!childNode.getNodeName().equalsIgnoreCase("bookImage"))
                        Log.d("NODE: NAME-->VALUE at-" + j, childNode.getNodeName() + "-->" + childNode.getTextContent() );
                    table[rowIndex][columnIndex++] = childNode.getTextContent();
                }
                rowIndex++;
                columnIndex = 0;
            }
        } catch (Exception ex) {
            Log.d("XmlImporter","Error: " + ex.getMessage());
            table = null;
        }
        return table;
    }
}
