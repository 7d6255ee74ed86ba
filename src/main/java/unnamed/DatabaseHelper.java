package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper
{
	SQLiteDatabase database;
	TimeConverter timeConverter;
	Chapter[] chapters;
	private Context context;
	//constructor
	public DatabaseHelper(Context context) 
	{
		// The database file is "dbAudioBookApp" and the schema version is 3. Raising this number
		// makes SQLiteOpenHelper call onUpgrade with the old and new versions on the next open.
		super(context, "dbAudioBookApp", null, 3);
		this.context=context;
	}
	
  
	/**
	 * The result is -1 when no book has this name. When several books share the name, the loop
	 * keeps the id of the last row read.
	 */
	public int getBookId(String bookName)
	{
		//Initialize book id
		int bookId=-1;
		//Obtain readable database
		database=this.getReadableDatabase();
		
		// Select Query
		String selectQuery = "SELECT bookId FROM tbBook WHERE bookName=?";
	    Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(bookName)});
	    
	    // looping through all rows
	    if (cursor.moveToFirst()) 
	    {
	        do
	        {
	        	// Each pass overwrites bookId, so only the final row's value survives the loop.
	        	bookId=cursor.getInt(0);
	        } 
	        while (cursor.moveToNext());
	    }
	     
	    // closing connection
	    cursor.close();
	    database.close();
	    
	    //return bookId
	    return bookId;
	}
	
	
	public Boolean chapterExists(String chapterName, Integer appVersion)
	{
		//booleanhandler
		boolean status;
		//Obtain readable database
		database=this.getReadableDatabase();
		
		//Query
		String query="SELECT chapterName FROM tbChapter WHERE chapterName=? AND appVerion='"+appVersion+"'";
		
		//Query Execution
		Cursor cursor=database.rawQuery(query, new String[]{String.valueOf(chapterName)});
		// Any matching row, for this name and app version, counts as existing.
		if(cursor.getCount()>0)
		{
			//result found
			status=true;
			//closing the cursor
			cursor.close();
			//closing database
			database.close();
		}		
		else
		{
			//result not found
			status=false;
			//closing the cursor
			cursor.close();
			//closing database
			database.close();
		}
		//return the result
		return status;
	}
	
	
	public String getBookName(int bookId)
	{
		//bookname
		String bookName = null;
		//obtain readable database inatance
		database=this.getReadableDatabase();
		
		// Select Query
		String selectQuery = "SELECT bookName FROM tbBook WHERE bookId="+bookId;
	    
	    //query execution
	    Cursor cursor = database.rawQuery(selectQuery, null);
	    
	    // The last matching row wins. The result is null if no book has this id.
	    if ((cursor.getCount()>0) && cursor.moveToFirst())
	    {
	    	do
	    	{
	    		//read the book name
	    		bookName=cursor.getString(0);
	        } 
	        while (cursor.moveToNext());
	    }
	    // closing connection
	    cursor.close();
	    database.close();
	    
	    return bookName;
	}
	
	
	public String getChapterName(Integer chapterId)
	{
		//chapter name
		String chapterTitle = null;
		//obtain readable database inatance
		database=this.getReadableDatabase();
		
		// select query
		String selectQuery = "SELECT chapterName FROM tbChapter WHERE chapterId="+chapterId;
		
		//Query execution
	    Cursor cursor = database.rawQuery(selectQuery, null);
	    
	    // The result is null when no chapter has this id.
	    if (cursor.moveToFirst())
	    {
	    	do
	    	{
	    		chapterTitle=cursor.getString(0);
	        } 
	        while (cursor.moveToNext());
	    }
	    // closing connection
	    cursor.close();
	    database.close();
	    
	    return chapterTitle;
	}
	
	/**
	 * METHOD 	: savePurchase
	 * PARAMETER: user id, purchase status
	 * RETURN 	: NA
	 * TASK 	: makes an entry in tbInAppPurchase for the user, or updates the existing one
	 */
	public void savePurchase(String userID,Boolean purchaseStatus)
	{
		// An existing row for this user is updated instead of inserted, so repeated calls never
		// add a second row for the same userID.
		String userId=getPurchaseUserId(userID);
		
		if(userId==null)
		{
			//db for storing purchases info
			database=this.getWritableDatabase();
			//create content values instace to store in database
			ContentValues cv=new ContentValues();
			//put data in contwnt values
			cv.put("userID", userID);
			// The Boolean is unboxed here, so a null purchaseStatus throws a NullPointerException.
			// Status is stored as 1 for purchased and 0 for not purchased.
			if(purchaseStatus)
			{
				cv.put("purchaseStatus",1);
			}
			else
			{
				cv.put("purchaseStatus",0);
			}
		
			//Insert values
			database.insert("tbInAppPurchase",null, cv);
			//closing the database
			database.close();
			//logging
			Log.d("SUCCESS ", "Book \'"+userID+"\' Inserted in tbBook");
		}
		else
		{
			//updating the purchase status of the user
			this.updatePurchase(userID, purchaseStatus);
		}
	}
	
	
	/**
	 * METHOD	: insertChapter()
	 * PARAMTERS: chapter name, book name, chapter length, file name, chapter status, chapter info, app version
	 * RETURN	: NA
	 * TASK		: updates the tbChapter with the chapter details.
	 */
	public void insertChapter(String chapterName, String bookName,String chapterLength, String fileName, Integer chapterStatus,String chapterInfo, Integer appVersion)
	{
		//write enable db for chapter
		database=this.getWritableDatabase();
		//bookid temp
		Integer bookId=0;

		//Query to select bookid from tbBook where book name is received book name
		String query="SELECT bookId FROM tbBook WHERE bookName=?";
		//query execution
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(bookName)});
		//reading the data from cursor
		if (cursor.moveToFirst()) 
		{
		    // If several books share the name, the chapter is filed under the last matching id.
		    do
		    {
		       bookId=cursor.getInt(0);
		    } 
		    while (cursor.moveToNext());
		}
		//closing the cursor
		cursor.close();
		
		//create content values instace to store in database
		ContentValues cv=new ContentValues();
		
		//adding charoter name, resolved book id, chapter length, filename, status, chapterinfo to content values
		cv.put("chapterName", chapterName);
		// bookId stays 0 when the book name is unknown. The chapter is still inserted, with
		// refBookId 0, and so belongs to no book.
		cv.put("refBookId", bookId);
		cv.put("chapterLength", chapterLength);
		cv.put("fileName", fileName);
		cv.put("status", chapterStatus);
		cv.put("chapterInfo", chapterInfo);
		cv.put("appVerion", appVersion);
		
		//insert values
		database.insert("tbChapter",null, cv);
		//closing database
		database.close();
		//logging results
		Log.d("SUCCESS", chapterName+" Inserted under "+bookName);
	}
	
	
	/**
	 * METHOD	: insertEvent()
	 * PARAMTERS: Event title, discription, url, date, venue and time.
	 * RETURN	: NA
	 * TASK		: updates the tbEventList with the event details.
	 */
	public void insertEvent(String eventTitle,String eventDescription,String eventURL,String eventDate,String eventVenue,String eventTime)
	{
		//obtain the db instance
		database=this.getWritableDatabase();
		
		//values object temp
		ContentValues contentValues = new ContentValues();
		
		//storing the value in values object
		contentValues.put("event_title", eventTitle);
		contentValues.put("event_discription", eventDescription);
		contentValues.put("event_url", eventURL);
		contentValues.put("event_date", eventDate);
		contentValues.put("event_venue", eventVenue);
		contentValues.put("event_time", eventTime);
		
		//inserting in table using insert method.
		database.insert("tbEventList", null, contentValues);
		
		Log.d("DBHELPER",eventTitle+" is inserted into db");
	}
	
	/**
	 * METHOD	: insertBook()
	 * PARAMTERS: book name, author name, book cover, book intro, app version
	 * RETURN	: NA
	 * TASK		: updates the tbbook with the book details.
	 */
	public void insertBook(String bookName, String authorName, byte[] image, String bookIntro,Integer appVersion)
	{
		//database access
		database=this.getWritableDatabase();
		
		//Create content values instance to store in database
		ContentValues cv=new ContentValues();
		
		cv.put("bookName", bookName);
		cv.put("authorName", authorName);
		cv.put("bookImage", image);
		cv.put("bookIntro",bookIntro);
		cv.put("appVerion", appVersion);
		
		//insert in database tbBook
		database.insert("tbBook",null, cv);
		
		database.close();
		
		Log.d("SUCCESS ", "Book \'"+bookName+"\' Inserted in tbBook");
	}
	
	
	/**
	 * METHOD		: insertImages()
	 * PARAMTERS	: ArrayList<BookItem> which contain the data of images.
	 * RETURN		: void
	 * TASK			: updates the tbImages with the value in array of BookItem
	 */
	public void insertImages(ArrayList<BookItem> arrayListBookItems)
	{
		//database insertion
		database = this.getWritableDatabase();
		//begin Transaction for the database
		database.beginTransaction();
		// All rows are inserted inside one transaction. setTransactionSuccessful runs only after
		// the whole loop, so an exception during the loop rolls back every insert from this call.
		try 
		{ 	
			//Create content values instace to store in database
         	ContentValues cv=new ContentValues();
	    	// The same ContentValues object is reused for every row. Each put overwrites the
	    	// previous item's value for that column.
	    	for (BookItem bookItem : arrayListBookItems) 
	    	{ 
	    		cv.put("bookName", bookItem.getBookName());
				cv.put("chapterName",bookItem.getChapterName());
				cv.put("imageFileName",bookItem.getImageFileName()); 
	    		cv.put("imageDescription",bookItem.getImageDescription()); 
	    		// getImages rebuilds the items from these columns in the same order.
	    		cv.put("beginTime",bookItem.getBeginTime()); 
	    		cv.put("endTime",bookItem.getEndTime());
	    		
	    		//insert in database
	    		database.insert("tbImages",null, cv);
	     	} 
	    	
	    	//Transaction success
	    	database.setTransactionSuccessful();
		}
		catch(Exception e)
		{
			// An exception is only logged, and endTransaction below then rolls back.
			Log.e("DBHELPER", e.getMessage());
		}
	    finally
	    {
	    	//end Transaction
	    	database.endTransaction();
	    	//Close db
	    	database.close();
	    }
 
	}

	/**
	 * METHOD	: bookmarkExists()
	 * PARAMTERS: chapterId(int),bookmarkPoint(int)
	 * RETURN	: boolean
	 * TASK		: verifies whether bookmarkPoint and chapterId are already entered.
	 */
	public boolean bookmarkExists(Integer chapterId, Integer bookmarkPoint)
	{	
		//status holder.
		boolean status;
		//database access
		database = this.getReadableDatabase();
		
		//query
		String query="SELECT * FROM tbBookmark WHERE refChapterId="+chapterId+" AND bookmarkPoint="+bookmarkPoint;
		//query execution
		Cursor cursor=database.rawQuery(query, null);
		// Any row with the same chapter and point counts, whatever its title or version.
		if( cursor.getCount()>0)
		{
			//entry exists
			status =true;
			//closing the cursor
			cursor.close();
			//closing the database
			database.close();
		}		
		else
		{
			//entry not exists
			status=false;
			//closing the cursor
			cursor.close();
			//closing the database
			database.close();
		}
		return status;
	}
	
	
	/**
	 * METHOD	: insertHighlight()
	 * PARAMTERS: chapterId, resolved bookId, start point, stop point of highlight
	 * RETURN	: boolean, false if saving failed
	 * TASK		: updates the tbHighlight with the highlight details.
	 */
	public boolean insertHighlight(Integer chapterId, Integer bookId, long start, long stop,Integer appVersion)
	{	
		//boolean for holding status.
		boolean result;
		// Any exception from opening or inserting is caught and reported as false. insert itself
		// returns -1 on failure without throwing, which this method still reports as true.
		try 
		{
			database=this.getWritableDatabase();
			//Create content values instace to store in database
	    	ContentValues cv=new ContentValues();
	    	
	    	//fill in highlight data
	    	cv.put("refChapterId", chapterId);
	    	// The column name refeBookId matches tbHighlight's spelling.
	    	cv.put("refeBookId",bookId);
	    	cv.put("startPoint", start);
	    	cv.put("stopPoint", stop);
	    	cv.put("appVerion", appVersion);
	    	
	    	//save the highlight in database
	    	database.insert("tbHighlight",null, cv);
	    	
	    	//closing the database instance
	    	database.close();
	    	
	    	Log.d("DBHELPER","Highlight saved in DB");
	    	result = true;
		} 
		catch (Exception e) 
		{
			Log.d("DBHELPER",e.getMessage());
			result = false;
		}

		return result;
	}
	
	/**
	 * METHOD	: insertBookmark()
	 * PARAMTERS: chapterId(integer) bookmark point(integer),bookmark title, resolved bookId
	 * RETURN	: boolean, false if saving failed
	 * TASK		: updates the tbBookmark with the bookmark details.
	 */
	public boolean insertBookmark(Integer chapterId, Integer bookmarkPoint, String bookmarkTitle, Integer bookId,Integer appVersion )
	{
		//boolean for holding status.
		boolean result;
		// As in insertHighlight, only exceptions produce false.
		try
		{
			database=this.getWritableDatabase();
			//Create content values instace to store in database
			ContentValues cv=new ContentValues();
			
			cv.put("refChapterId", chapterId);
			cv.put("bookmarkPoint", bookmarkPoint);
			cv.put("bookmarkTitle", bookmarkTitle);
			cv.put("refeBookId", bookId);
			cv.put("appVerion", appVersion);
			
			//saving the bookmark in database
			database.insert("tbBookmark",null, cv);
			
			//close the database instance
			database.close();
			
			result = true;
		}
		catch(Exception e)
		{
			Log.d("DBHELPER",e.getMessage());
			result = false;
		}
		//return result
		return result;
	}

	
	/**
	 * METHOD	: markChapterUpToDate()
	 * PARAMTERS: chapter name, book name
	 * RETURN	: boolean, true if a row was updated
	 * TASK		: updates the tbChapter with the status 'UP TO DATE (status=1)' of received chapter.
	 */
	public boolean markChapterUpToDate(String chapterName, String bookName)
	{
		//final result holder
		boolean result;
		//db instance
		database=this.getWritableDatabase();
		//values objects
		ContentValues cv=new ContentValues();
		
		//storing the status=1 in values object with column name 'status'
		cv.put("status", 1);
		
		//update statement for updating records of table in db
		
		long resultCount=database.update("tbChapter",	//table name to be updated
										  cv,			// object of content values
										 "chapterName=? " +
										  "AND " +
										  "refBookId " +
										  "IN" +
										  "(SELECT bookId " +
										    "FROM tbBook " +
										     "WHERE bookName = ?)", //where clause
										  new String[]{String.valueOf(chapterName), String.valueOf(bookName)});		//where arguments passing
		
		// update returns the number of rows changed. 0 means no chapter with this name exists
		// under a book with this name.
		if(resultCount>0)
		{
			result=true;
			//closing the db instance
			database.close();
		}
		else
		{
			result=false;
			//closing the db instance
			database.close();
		}
		
		return result;
	}
	
	
	/**
	 * METHOD	: getAllBookmarks()
	 * PARAMTERS: NA
	 * RETURN	: Array of objects of type Bookmark, null if there are none
	 * TASK		: retrieves all the bookmarks stored in tbBookmark.
	 */
	public Bookmark[] getAllBookmarks()
	{
		//Taking the null array of bookmark refernce type
		Bookmark [] allBookmarks = null;
		//obtainin the write database access reference
		SQLiteDatabase db = this.getWritableDatabase();
		
		//Query which contains the command for selecting all the bookmark stored in DB
		String query="SELECT bookmarkId, refeBookId, bookmarkTitle, bookmarkPoint,appVerion FROM tbBookmark";
				
		//Query execution result in result set named as cursor
		Cursor cursor = db.rawQuery(query, null);
		
		//Object of time converter to change the Bookmark Time in formatted from long
		timeConverter = new TimeConverter();
		
		//Checking the rows count is greter that 0
		if (cursor.getCount() > 0) 
		{
			//Taking the array size according to number of rows in query reults
			allBookmarks=new Bookmark[cursor.getCount()];
			
			//the index for array or bookmarks
			int i=0;
			
			//checking is any value is returned by cursor
			if (cursor.moveToFirst())
			{
		        // getBookName opens and closes the database again for each row, while this cursor
		        // is still open on db.
		        do
		        {
		        	//temporary variable to store current bookmarks book name
		        	String currentBookName = getBookName(cursor.getInt(1));
		        	
		        	//creating the new bookmarks object and storing in 'allBookmark' array at i throagh cursor
		        	allBookmarks[i]= new Bookmark(cursor.getInt(0),cursor.getInt(1),	//Bookmark id, book id
		        								  currentBookName,																					//Bookmark type bookname
		        								  cursor.getString(2),																	//Bookmark title
		        								  timeConverter.convert(Long.parseLong(cursor.getString(3))),							//Bookmark point
		        								  cursor.getInt(4));																//appVerison
		        	//incrementing the value of i 
		        	i=i+1;
		        } 
		        while (cursor.moveToNext());
		    }
		}
		
		//Closing the cursor to save from leakage 
		cursor.close();
		//Closing the database to save from leakage 
		db.close();
				
		//returning the bookmarks array
		return allBookmarks;
	}
	
	/**
	 * METHOD	: getChaptersWithStatus()
	 * PARAMTERS: bookName:- name of book whose chapters are to be retrieved
	 * 			  status:- new or updated chapters
	 * RETURN	: chapters array
	 * TASK		: retrieves the chapters of received book
	 */
	public Chapter[] getChaptersWithStatus(String bookName, int status)
	{
		database=this.getReadableDatabase();
		
		// The columns are selected in the order the Chapter constructor expects. The indexes below
		// depend on this order.
		String query="SELECT " +
						"chapterId," +
						"chapterName," +
						"refBookId," +
						"chapterLength," +
						"fileName, " +
						"status, " +
						"chapterInfo," +
						"appVerion " +
						"FROM tbChapter " +
							"WHERE " +
								"refBookId IN (" +
												"SELECT " +
													"bookId " +
													"FROM tbBook " +
													"WHERE " +
														"bookName=?) " +
								"AND " +
								"status="+status;
		
		//Query execution result in result set named as cursor
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(bookName)});
		
		//Logging no. of chapters found
		Log.d("SUCCESS:- getChapters()", "No. of Chapters found : "+cursor.getCount());
		
		// No matching chapters gives null, not an empty array. The array is also stored in the
		// chapters field, which getChaptersOfBook overwrites as well.
		if(cursor.getCount()>0)
		{
			//Taking the array size according to number of rows in query reults
			chapters = new Chapter[cursor.getCount()];
			
			//the index for array of chapters
			int i=0;
			
			//checking is any value is returned by cursor
			if (cursor.moveToFirst())
			{
		        do
		        {
		        	//creating the new chapter object and storing in 'chapters' array at i through cursor
		        	chapters[i]=new Chapter(Integer.valueOf(cursor.getString(0)),		// ChapterId
		        							cursor.getString(1),									// Chapter Name
		        							Integer.valueOf(cursor.getString(2)),	// refeBookId
		        							cursor.getString(3),									// Chapter Length
		        							cursor.getString(4),									// file name
		        							cursor.getInt(5),						// status
		        							cursor.getString(6),									// chapter info  							
		        							cursor.getInt(7));						// appVerion
		        	
		        	//incrementing the value of i 
		        	i=i+1;
		        } 
		        while (cursor.moveToNext());
		    }
			
			//Closing the cursor to save from leakage 
			cursor.close();
			//Closing the database to save from leakage 
			database.close();
			
			return chapters;
		}
		else
		{
			//Closing the cursor to save from leakage 
			cursor.close();
			//Closing the database to save from leakage 
			database.close();
			
			return null;
		}
	}

	
	/**
	 * METHOD	: getChapterStatus
	 * PARAMTERS: chapter id
	 * RETURN	: chapter status, chapter status is 0 if the chapter is not found
	 * TASK		: checks the status of selected chapter
	 */
	public int getChapterStatus(int chapterId)
	{	
		//holder
		int status=0;
		//Query to be executed
		String query="select * from tbChapter where chapterId="+chapterId;
		
		//database access
		SQLiteDatabase rdb = this.getReadableDatabase();
		
		//executing the query using cursor
		Cursor cursor=rdb.rawQuery(query, null);
		
		//checking the query result and moveing the cursor to first position of result
		if (cursor.moveToFirst()) 
		{
			// Column 5 of SELECT * is status, by the tbChapter column order. An unknown chapter id
			// leaves 0.
			do 
			{
				//getting status column of tbChapter and storing status variable
				status=cursor.getInt(5); 
			} 
			while(cursor.moveToNext());
		}
		//Closing the cursor.
		cursor.close();
		//colsing the database.
		rdb.close();
		//result
		return status;
	}
	
	/**
	 * METHOD 	: getChapterIndex()
	 * PARAMTERS: chapterId(Integer),bookId(Integer)
	 * RETURN 	: index of the chapter within its book, 0 if the chapter is not found
	 * TASK 	: returns the index value of chapter in chapter table assuming that the chapter list is incrimental chapters.
	 * 			For ex. second chapter of a book may have entry of chapter id 5 , therefore this function returns 1(index) not
	 *		 	the chapter id and index starts with 0.
	 */
	public int getChapterIndex(Integer chapterId, Integer bookId)
	{
		//resulting index
		int index=0;
		//ID holder
		int temp;
		//Selection of all books by respected ID
		database=this.getReadableDatabase();
		
		// Select Query
		String query="SELECT chapterId FROM tbChapter WHERE refBookId='"+bookId+"'";
		
		//Query execution
		Cursor cursor = database.rawQuery(query,null);
		
		// Chapters are numbered in the order the cursor returns them, starting at 0. For example,
		// rows with ids 3, 5 and 9 give index 1 for id 5.
		if(cursor.getCount()>0)
		{
			//checking is any value is returned by cursor
			if (cursor.moveToFirst())
			{
				//controller index
				int i=0;
				do
				{
					//current chapter id is stored in temp
					temp=cursor.getInt(0);
			    	
				    // chapterId is an Integer, so this comparison unboxes it. A null chapterId
				    // throws a NullPointerException here.
				    if(temp==chapterId)
				    {
				    	//break if chapterid is located in table
				    	index=i;
				    	// The loop stops at the first match. Without a match, index stays 0, the
				    	// same value as for the first chapter.
				    	break;
				    }
				    
				    //incrementing the counter
				    i++;
				} 
				//through all the values in table
				while (cursor.moveToNext());
			}
			
			//closing the cursor
			cursor.close();
			//closing the database
			database.close();
		}
		else
		{
			//closing the cursor
			cursor.close();
			//closing the database
			database.close();
		}

		//returning the index value
		return index;
	}
	
	public Chapter getChapter(String chapterName, String bookName)
	{
		Chapter chapter=null;
		//database
		database = this.getReadableDatabase();
		
		//Query
		String query="SELECT * FROM tbChapter WHERE chapterName=? AND refBookId IN(SELECT bookId FROM tbBook WHERE bookName = ?)";
		
		//Query execution
		Cursor cursor=database.rawQuery(query, new String[]{String.valueOf(chapterName), String.valueOf(bookName)});
		
		// A chapter is returned only when exactly one row matches. Zero matches, or duplicates of
		// this name within the book, give null.
		if(cursor.getCount()==1)
		{
			//checking is any value is returned by cursor
			if (cursor.moveToFirst())
			{
		        do
		        {
		        	//creating the new chapter object from the cursor
		        	chapter = new Chapter(Integer.valueOf(cursor.getString(0)),		// ChapterId
		        							cursor.getString(1),										// Chapter Name
		        							Integer.valueOf(cursor.getString(2)),	// refeBookId
		        							cursor.getString(3),									// Chapter Length
		        							cursor.getString(4),									// file name
		        							cursor.getInt(5),						// status
		        							cursor.getString(6),									// chapter info  							
		        							cursor.getInt(7));						// appVerion
		        } 
		        while (cursor.moveToNext());
		    }
			cursor.close();
			database.close();
			return chapter;
		}
		else 
		{
			cursor.close();
			database.close();
			return null;
		}
	}
		
	/**
	 * METHOD	: bookExists()
	 * PARAMTERS: book Name
	 * RETURN	: boolean true if the book exists
	 * TASK		: verifies whether book is already in database or not.
	 */
	public Boolean bookExists(String bookName)
	{	
		//status holder.
		boolean status;
		//database access
		database = this.getReadableDatabase();
		
		//query
		String query="SELECT bookName FROM tbBook WHERE bookName=?";
		//query execution
		Cursor cursor=database.rawQuery(query, new String[]{String.valueOf(bookName)});
		// Any row with this exact name counts. The comparison is case-sensitive because the column
		// uses the default collation.
		if( cursor.getCount()>0)
		{
			//entry exists
			status =true;
			//closing the cursor
			cursor.close();
			//closing the database
			database.close();
		}		
		else
		{
			//entry not exists
			status=false;
			//closing the cursor
			cursor.close();
			//closing the database
			database.close();
		}
		return status;
	}
	
	
	/**
	 * METHOD 	: getBookmarkCount()
	 * PARAMETER: null
	 * RETURN 	: total rows in tbBookmarks (INTEGER TYPE)
	 * TASK 	: returns the no. of records present in the tbBookmarks
	 */
	public Integer getBookmarkCount()
	{
		//database
		SQLiteDatabase db = this.getReadableDatabase();
		
		//query
		String query="SELECT * FROM tbBookmark";
		
		//cursor for query execution
		Cursor cursor = db.rawQuery(query,null);
		
		//getCount returns the no. of rows in cursor
		Integer total_rows=cursor.getCount();
		
		//closing the cursor
		cursor.close();
		//closing the database
		db.close();
		
		//returning the total rows back
		return total_rows;
	}
	
	/**
	 * METHOD	: deleteBookmark(Integer bookmarkId)
	 * PARAMTERS: bookmarkId 
	 * RETURN	: NA
	 * TASK		: deletes the bookmark from database hose id was just passed as parameter
	 */
	public void deleteBookmark(Integer bookmarkId)
	{
		//database access for writting
		SQLiteDatabase database = this.getWritableDatabase();
		// A null bookmarkId becomes "bookmarkId=null", which matches no rows.
		database.delete("tbBookmark", "bookmarkId="+bookmarkId, null);
		//closing database instance
		database.close();
	}
	
	
	/**
	 * METHOD 	: updatePurchase
	 * PARAMETER: user id, purchase status
	 * RETURN 	: Boolean
	 * TASK 	: updates the purchase status of the user in tbInAppPurchase
	 */
	public boolean updatePurchase(String userID,Boolean purchaseStatus)
	{
		//final result holder
		boolean result;
		//db instance
		database=this.getWritableDatabase();
		//values objects
		ContentValues cv=new ContentValues();
		
		//storing the purchase status in values object
		if(purchaseStatus)
		{
			cv.put("purchaseStatus", 1);
		}
		else
		{
			cv.put("purchaseStatus", 0);
		}
		//update statement for updating records of table in db
		
		long resultCount=database.update("tbInAppPurchase",//table name to be updated
											  cv,			// object of content values
										 	  "userID=?", //where clause
										  	  new String[]{String.valueOf(userID)});		//where arguments passing
		
		if(resultCount>0)
		{
			result=true;
			//closing the db instance
			database.close();
		}
		else
		{
			result=false;
			//closing the db instance
			database.close();
		}
		
		return result;
	}
	
	/**
	 * METHOD 	: getBook
	 * PARAMETER: BookName
	 * RETURN 	: Book object
	 * TASK 	: gets the record of desired book in tbBook
	 */
	
	
	public Book getBook(String bookName)
	{
		Book book=null;
		//databse object
		database=this.getReadableDatabase();
		
		//Query
		String query="SELECT bookId,bookName,authorName,bookImage,bookIntro,appVerion FROM tbBook WHERE bookName=?";
		
		//Query execution
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(bookName)});
		Log.d("SUCCESS: ", "Matching Book found : "+cursor.getCount());
		
		// The book is built only when exactly one row has this name. No match, or duplicate names,
		// give null.
		if(cursor.getCount()==1)
		{
			if (cursor.moveToFirst()) 
			{
			    do 
			    {
			       // bookId is read as a string and parsed. This works because the column is an
			       // INTEGER primary key and so never holds null.
			       book=new Book(Integer.valueOf(cursor.getString(0)), //bookId
							  		  cursor.getString(1), //bookName
									  cursor.getString(2), //authorName
									  cursor.getBlob(3),   //bookImage
									  cursor.getString(4), //book intro
									  cursor.getInt(5));
			    } 
			    while (cursor.moveToNext());
			}
			cursor.close();
			database.close();
		}
		else
		{
			cursor.close();
			database.close();
		}
		return book;
	}
	
	
	/**
	 * METHOD 	: getHighlightCount()
	 * PARAMTERS: null
	 * RETURN 	: total rows in tbHighlight (INTEGER TYPE)
	 * TASK 	: returns the no. of records present in the tbHighlight
	 */
	
	public Integer getHighlightCount()
	{
		//database
		SQLiteDatabase db=this.getReadableDatabase();
		
		//query
		String query="SELECT * FROM tbHighlight";
		
		//cursor for query execution
		Cursor cursor=db.rawQuery(query, null);
		
		//getCount returns the rows in cursor
		Integer total_rows=cursor.getCount();
		
		//closing the cursor
		cursor.close();
		//closing the database
		db.close();
		
		//returning total rows back.
		return total_rows;
	}
	
	
	/**
	 * METHOD 	: getImages()
	 * PARAMTERS: bookName, chapterName
	 * RETURN 	: Array type BookItem
	 * TASK 	: returns the list of images for the selected book and chappter.
	 */
	
	public ArrayList<BookItem> getImages(String bookName, String chapterName)
	{
		//array holder
		ArrayList<BookItem> arrayListofBookItems=null;
		//database access for reading
		database=this.getReadableDatabase();
		//Query 
		String query="SELECT * FROM tbImages WHERE bookName=? AND chapterName=?";
		//Query execution
		Cursor cursor =database.rawQuery(query, new String[]{String.valueOf(bookName), String.valueOf(chapterName)});
		// An empty result returns null rather than an empty list, so callers must check for null.
		if(cursor.getCount()>0 )
		{
			//initializing the holder
			arrayListofBookItems=new ArrayList<BookItem>();
			
			if(cursor.moveToFirst())
			{
				do
				{
					//Populating the array
					arrayListofBookItems.add(new BookItem(Integer.parseInt(cursor.getString(0)),//image id
														  cursor.getString(1),	//bookName
														  cursor.getString(2),	//chapter Name
														  cursor.getString(3),	//image file name
														  cursor.getString(4),	//image description name
														  cursor.getString(5),	//image begin time
														  cursor.getString(6)));//image end time
					Log.d("Images-DB", ""+cursor.getString(0));
				}
				while(cursor.moveToNext());
			}
			//closing the cursor
			cursor.close();
			//closing database
			database.close();
		}
		else
		{
			//closing the cursor
			cursor.close();
			//closing database
			database.close();
		}
		
		//returning the array
		return arrayListofBookItems;
	}
	
	
	/**
	 * METHOD 	: deleteHighlight()
	 * PARAMTERS: highlight id
	 * RETURN 	: NA
	 * TASK 	: delete the selected highlight which user deleted.
	 */
	
	public void deleteHighlight(Integer highlightId)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		// The id is concatenated into the WHERE clause. A null highlightId becomes
		// "highlightId=null", which matches no rows.
		db.delete("tbHighlight", "highlightId="+highlightId,null);
		db.close();
	}
	
	
	/**
	 * METHOD 	: deleteBook()
	 * PARAMTERS: book name
	 * RETURN 	: NA
	 * TASK 	: delete the selected book from tbBook, after deleting the book it also deletes
	 * all data related to this book in all other tables
	 */
	
	public void deleteBook(String bookName)
	{
		//selecting the book id for deletion process
		Integer bookId=getBookId(bookName);
		
		//getting writable database
		database=this.getWritableDatabase();
		
		//delete from tbImages
		database.delete("tbImages", "bookName=?", new String[]{String.valueOf(bookName)});
		//delete from tbBookmark
		database.delete("tbBookmark", "refeBookId="+bookId, null);
		//delete from tbHighlight
		database.delete("tbHighlight", "refeBookId="+bookId, null);
		//delete from tbChapter
		database.delete("tbChapter", "refBookId="+bookId,null);
		//delete from tbBook
		database.delete("tbBook", "bookId="+bookId, null);
		//closing database
		database.close();
	}
	
	
	
	/**
	 * METHOD 	: getAllHighlights
	 * PARAMETER: NULL
	 * RETURN 	: Array of type Highlight
	 * TASK 	: retrives records of all highlights in the database
	 */
	public Highlight[] getAllHighlights()
	{
		//null object refernce type
		Highlight [] allHighlights = null;
		//obtain the database access for reading
		SQLiteDatabase readableDb = this.getReadableDatabase();
		
		//Query
		String query="SELECT highlightId, refchapterId, refeBookId, startPoint, stopPoint,appVerion FROM tbHighlight";
		
		//query execution result stored in cursor
		Cursor cursor=readableDb.rawQuery(query, null);
		
		//for storing the startpoint and endpoint time in formatted way.
		timeConverter = new TimeConverter();
		
		//checking the rows count is greter that 0
		if (cursor.getCount() > 0) 
		{
			//Taking the array size according to number of rows in query reults
			allHighlights=new Highlight[cursor.getCount()];
			
			//the index for array or bookmarks
			int i=0;
			
			//checking is any value is returned by cursor
			if (cursor.moveToFirst())
			{
		        // Two extra lookups run for every highlight, the book name and the chapter name,
		        // and each opens and closes the database.
		        do
		        {
		        	//temporary variable to store current hightlight's book name
		        	String currentBookName = getBookName(cursor.getInt(2));
		        	// The name comes from the chapter id stored in the row. It is null when that
		        	// chapter no longer exists.
		        	String currentChapterName=getChapterName(cursor.getInt(1));
		        	
		        	//creating the new highlight object and storing in 'allHighlights' array at i throagh cursor
		        	allHighlights[i]=new Highlight(cursor.getInt(0),			//Highlight id
		        										 cursor.getInt(1),			//Chapter id
		        										 currentChapterName,
		        										 cursor.getInt(2),			//book id
		        										 currentBookName,							//book name
		        										 timeConverter.convert(cursor.getInt(3)),	//highlight start point
		        										 timeConverter.convert(cursor.getInt(4)),	//highlight end point
		        										 cursor.getInt(5));		//appVerison
		        	
		        	//incrementing the value of i 
		        	i=i+1;
		        } 
		        while (cursor.moveToNext());
		    }
		}
		//closing the cursor to save memory form leakage.
		cursor.close();
		//closing the readabledb to save database from leakage.
		readableDb.close();
		
		//returning the array
		return allHighlights;
	}
	
	
	/**
	 * METHOD 	: getChaptersOfBook
	 * PARAMETER: BookName
	 * RETURN 	: Chapter Array
	 * TASK 	: gets the chapters of the desired book from tbChapter
	 */
		
		public Chapter[] getChaptersOfBook(String bookName)
		{
			database=this.getReadableDatabase();
			
			String query="SELECT " +
							"chapterId," +
							"chapterName," +
							"refBookId," +
							"chapterLength," +
							"fileName, " +
							"status, " +
							"chapterInfo," +
							"appVerion " +
							"FROM tbChapter " +
								"WHERE " +
									"refBookId IN (" +
													"SELECT " +
														"bookId " +
														"FROM tbBook " +
														"WHERE " +
															"bookName=?)";
			
			//Query execution result in result set named as cursor
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(bookName)});
			
			//Logging no. of chapters found
			Log.d("SUCCESS:- getChapters()", "No. of Chapters found : "+cursor.getCount());
			
			// As in getChaptersWithStatus, an empty result returns null and a non-empty one
			// replaces the shared chapters field.
			if(cursor.getCount()>0)
			{
				//Taking the array size according to number of rows in query reults
				chapters = new Chapter[cursor.getCount()];
				
				//the index for array of chapters
				int i=0;
				
				//checking is any value is returned by cursor
				if (cursor.moveToFirst())
				{
			        do
			        {
			        	//creating the new chapter object and storing in 'chapters' array at i through cursor
			        	chapters[i]=new Chapter(Integer.valueOf(cursor.getString(0)),		// ChapterId
			        							cursor.getString(1),									// Chapter Name
			        							Integer.valueOf(cursor.getString(2)),	// refeBookId
			        							cursor.getString(3),									// Chapter Length
			        							cursor.getString(4),									// file name
			        							cursor.getInt(5),						// status
			        							cursor.getString(6),									// chapter info  							
			        							cursor.getInt(7));						// appVerion
			        	
			        	//incrementing the value of i 
			        	i=i+1;
			        } 
			        while (cursor.moveToNext());
			    }
				
				//Closing the cursor to save from leakage 
				cursor.close();
				//Closing the database to save from leakage 
				database.close();
				
				return chapters;
			}
			else
			{
				//Closing the cursor to save from leakage 
				cursor.close();
				//Closing the database to save from leakage 
				database.close();
				
				return null;
			}
		}


	/**
	 * Events come back newest first, because eventID is the rowid alias and rises with each
	 * insert. No events gives null.
	 */
	public EventItem[] getEvents() 
	{
		EventItem[] eventItemsArray =null;
		
		//Object of database in read mode
		database =this.getReadableDatabase();
		
		//Query String to retrieve the records from tbEventList
		String query="SELECT " +
						 "event_title," +
						 "event_discription," +
						 "event_url," +
						 "event_date," +
						 "event_venue," +
						 "event_time " +
				     "FROM tbEventList " +
				      "ORDER BY " +
						"eventID DESC";
		
		//Cursor execution of query
		Cursor cursor = database.rawQuery(query, null);
		
		if(cursor.getCount()>0)
		{
			// The array has exactly one slot per row, so i never runs past its end.
			eventItemsArray=new EventItem[cursor.getCount()];
			
			int i=0;
			if(cursor.moveToFirst())
			{
				do
				{
					//								   event title,		   event Discription,	event url 	   event date     event venue   event time
					eventItemsArray[i]=new EventItem(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5));
					i++;
				}
				while(cursor.moveToNext());
			}
			//closing the cursor
			cursor.close();
			//closing the database instant
			database.close();
		}
		else
		{
			//closing the cursor
			cursor.close();
			//closing the database instant
			database.close();
		}
		
		// This is null when there are no events.
		return eventItemsArray;
	}
	
	
	/**
	 * METHOD 	: getUpToDateChapterCount
	 * PARAMETER: BookName
	 * RETURN 	: Integer
	 * TASK 	: get the count of chapters which are up to date in the book passed as parameter to this method
	 */
	public Integer getUpToDateChapterCount(String bookName)
	{
		Integer upToDateCount;
		
		//database access
		database=this.getReadableDatabase();
		
		//Query
		String query="SELECT * FROM tbChapter WHERE refBookId IN (SELECT bookId FROM tbBook WHERE bookName=? AND status == 1)";
		
		//cursor for executing the query
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(bookName)});
		Log.d("SUCCESS", "No. of Uptodate Chapters found : "+cursor.getCount());
		// The count is recorded before the method returns, and 0 is returned when nothing matches.
		if(cursor.getCount()>0)
		{
			cursor.close();
			database.close();
			upToDateCount=cursor.getCount();
		}
		else
		{
			cursor.close();
			database.close();
			upToDateCount=0;
		}
		return upToDateCount;
	}
	
	
	/**
	 * METHOD 	: deleteEvents()
	 * PARAMETER: NULL
	 * RETURN 	: NULL
	 * TASK 	: Deletes the all rows of tbEventList 
	 */
	public void deleteEvents()
	{
		//database access
		database=this.getWritableDatabase();
		
		//Deletions of all rows;
		database.delete("tbEventList", null, null);
		
		//closing the database.
		database.close();
	}
	
	
	/**
	 * METHOD 	: getBookmarksOfBook()
	 * PARAMETER: Book name
	 * RETURN 	: Array of Bookmarks
	 * TASK 	: returns all the bookmarks of the desired book passed to this method as a parameter
	 */
	public Bookmark[] getBookmarksOfBook(String bookName)
	{
		Bookmark [] allBookmarks = null;
		//Query which contains the command for selecting the bookmarks of the book stored in DB
		String query="SELECT bookmarkId, refeBookId, bookmarkTitle, bookmarkPoint,appVerion " +
					 "FROM tbBookmark " +
					 	"WHERE " +
							"refeBookId IN (SELECT bookId FROM tbBook WHERE bookName=?)";
				
		//obtainin the write database access reference
		SQLiteDatabase db = this.getWritableDatabase();
		
		//Query execution result in result set named as cursor
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(bookName)});
		
		//Object of time converter to change the Bookmark Time in formatted from long
		timeConverter = new TimeConverter();
		
		//Checking the rows count is greter that 0
		if(cursor.getCount()>0) 
		{
			//Taking the array size according to number of rows in query reults
			allBookmarks = new Bookmark[cursor.getCount()];
			
			//the index for array or bookmarks
			int i=0;
			
			//checking is any value is returned by cursor
			if(cursor.moveToFirst())
			{
		        // The book name passed in is reused for every bookmark, because the query matched
		        // only rows of that book.
		        do
		        {
		        	//creating the new bookmarks object and storing in 'allBookmark' array at i throagh cursor
		        	allBookmarks[i]= new Bookmark(cursor.getInt(0),		// Bookmark id
		        											cursor.getInt(1),		// book id
		        											bookName,								// book name
		        											cursor.getString(2),					// Bookmark title
		        											timeConverter.convert(Long.parseLong(cursor.getString(3))),				// Bookmark point
		        											cursor.getInt(4));	// appVerison
		        	//incrementing the value of i 
		        	i=i+1;
		        } 
		        while (cursor.moveToNext());
		    }
		}
		
		//Closing the cursor to save from leakage 
		cursor.close();
		//Closing the database to save from leakage 
		db.close();
		
		//return the array
		return allBookmarks;
	}
	
	
	/**
	 * METHOD 	: getHighlightsOfBook()
	 * PARAMETER: Book name
	 * RETURN 	: Array of Highlights
	 * TASK 	: returns all the highlights of the desired book passed to this method as a parameter
	 */
	public Highlight[] getHighlightsOfBook(String bookName)
	{
		Highlight [] bookHighlights = null;
		
		//Query
		String query="SELECT highlightId, refchapterId, refeBookId, startPoint, stopPoint,appVerion " +
					 "FROM tbHighlight " +
					 	"WHERE " +
					 		"refeBookId " +
					 			"IN (SELECT bookId FROM tbBook WHERE bookName=?)";
		
		//obtain the database access for reading
		SQLiteDatabase readableDb = this.getReadableDatabase();
		
		//query execution result stored in cursor
		Cursor cursor=readableDb.rawQuery(query, new String[]{String.valueOf(bookName)});
		
		//for storing the startpoint and endpoint time in formatted way.
		timeConverter = new TimeConverter();
		
		//checking the rows count is greter that 0
		if (cursor.getCount() > 0) 
		{
			//Taking the array size according to number of rows in query reults
			bookHighlights=new Highlight[cursor.getCount()];
			
			//the index for array or bookmarks
			int i=0;
			
			//checking is any value is returned by cursor
			if (cursor.moveToFirst())
			{
		        do
		        {
		        	//temporary variable to store current hightlight's book name
		        	String bookTitle = getBookName(cursor.getInt(2));
		        	// The chapter name is looked up per row, and the book name is derived from
		        	// each row's own refeBookId rather than from the bookName parameter.
		        	String chapterTitle=getChapterName(cursor.getInt(1));
		        	
		        	//creating the new highlight object and storing in 'allHighlights' array at i throagh cursor
		        	bookHighlights[i]=new Highlight(cursor.getInt(0),			//Highlight id
		        										 cursor.getInt(1),			//Chapter id
		        										 chapterTitle,
		        										 cursor.getInt(2),			//book id
		        										 bookTitle,									//book name
		        										 timeConverter.convert(cursor.getInt(3)),	//highlight start point
		        										 timeConverter.convert(cursor.getInt(4)),	//highlight end point
		        										 cursor.getInt(5));		//appVerison
		        	
		        	//incrementing the value of i 
		        	i=i+1;
		        } 
		        while (cursor.moveToNext());
		    }
		}
		//closing the cursor to save memory form leakage.
		cursor.close();
		//closing the readabledb to save database from leakage.
		readableDb.close();
		
		//returning the array
		return bookHighlights;
	}
	
	public String getPurchaseUserId(String userID)
	{
		String userId=null;
		database=this.getReadableDatabase();
				
		//Query
		String query="SELECT userID FROM tbInAppPurchase WHERE userID=?";
				
		//Query execution
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(userID)});
			
		// When several rows match, the loop keeps the userID of the last one. With no match the
		// method returns null, which savePurchase treats as "insert a new row".
		if(cursor.getCount()!=0)
		{
			if (cursor.moveToFirst()) 
			{
			    do 
			    {
			       userId=cursor.getString(0);
			    } 
			    while (cursor.moveToNext());
			}
			cursor.close();
			database.close();
		}

		return userId;
	}
	
	public boolean isPurchased(String userId)
	{
		boolean result;
		// The existence check comes first, so an unknown user returns false without querying
		// purchaseStatus.
		if(getPurchaseUserId(userId)!=null)
		{
			int resultValue=-1;
			database=this.getReadableDatabase();
					
			//Query
			String query="SELECT purchaseStatus FROM tbInAppPurchase WHERE userID=?";
					
			//Query execution
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(userId)});
				
			if(cursor.getCount()!=0)
			{
				if (cursor.moveToFirst()) 
				{
				    do 
				    {
				       resultValue=cursor.getInt(0);
				    } 
				    while (cursor.moveToNext());
				}
				cursor.close();
				database.close();
			}
			
			// Only a stored value of exactly 1 counts as purchased. A 0, or the -1 default when no
			// row is read, gives false.
			if(resultValue==1)
			{
				result=true;
			}
			else 
			{
				result=false;
			}
		}
		else
		{
			result=false;
		}
		return result;
	}
	
	public ArrayList<BookItem> getImagesOfBook(String bookName)
	{
		//array holder
		ArrayList<BookItem> arrayListofBookItems=null;
		//database access for reading
		database=this.getReadableDatabase();
		//Query 
		String query="SELECT * FROM tbImages WHERE bookName=?";
		//Query execution
		Cursor cursor =database.rawQuery(query, new String[]{String.valueOf(bookName)});
		// As in getImages, no matching rows gives null, not an empty list.
		if(cursor.getCount()>0 )
		{
			//initializing the holder
			arrayListofBookItems=new ArrayList<BookItem>();
			
			if(cursor.moveToFirst())
			{
				do
				{
					//Populating the array
					arrayListofBookItems.add(new BookItem(Integer.parseInt(cursor.getString(0)),//image id
														  cursor.getString(1),	//bookName
														  cursor.getString(2),	//chapter Name
														  cursor.getString(3),	//image file name
														  cursor.getString(4),	//image description name
														  cursor.getString(5),	//image begin time
														  cursor.getString(6)));//image end time
					Log.d("Images-DB", ""+cursor.getString(0));
				}
				while(cursor.moveToNext());
			}
			//closing the cursor
			cursor.close();
			//closing database
			database.close();
		}
		else
		{
			//closing the cursor
			cursor.close();
			//closing database
			database.close();
		}
		
		//returning the array
		return arrayListofBookItems;
	}
	
	public boolean  hasImages(String bookName)
	{
	   database=this.getWritableDatabase();
	   String query="select count(*) from tbImages where bookName=? limit 1";
	   // DatabaseUtils.longForQuery returns the single number from count(*), so the result is true
	   // when at least one image row has this book name.
	   boolean result=DatabaseUtils.longForQuery(database, query, new String[]{String.valueOf(bookName)}) > 0;
	   database.close();
	   return result;
	}
	
	public void deleteImages(String bookName)
	{
		//database access
		database=this.getWritableDatabase();
		//deleting the images of the book
		database.delete("tbImages", "bookName=?", new String[]{String.valueOf(bookName)});
		//closing the database
		database.close();
	}
	
	
	/**
	 * ############################################## 
	 * ############################################## 
	 * ############################################## 
	 * ####### Code Below is related to database ####
	 * ####### inishialisation and version info#### 
	 * ############################################## 
	 * ############################################## 
	 * ############################################## 
	 */
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		
		// book table creation
    	String CREATE_BOOK_TABLE = "CREATE TABLE IF NOT EXISTS tbBook (" +
    								"bookId INTEGER PRIMARY KEY, " +
    								"bookName TEXT, " +
    								"authorName TEXT, " +
    								"bookImage BLOB," +
    								"bookIntro TEXT," +
    								"appVerion INTEGER" +
    								")";
    	
    	db.execSQL(CREATE_BOOK_TABLE);
    	Log.d("SUCCESS", "Book table created");


    	// tbChapter links to its book through refBookId. Each lookup by book name in this class
    	// resolves the name through tbBook with a subquery. Two books with the same name would
    	// therefore merge their chapters.
    	String CREATE_CHAPTER_TABLE = "CREATE TABLE IF NOT EXISTS tbChapter (" +
    									"chapterId INTEGER PRIMARY KEY, " +
    									"chapterName TEXT, " +
    									"refBookId INTEGER, " +
    									"chapterLength TEXT, " +
    									"fileName TEXT, " +
    									"status INTEGER, " +
    									"chapterInfo TEXT, " +
    									"appVerion INTEGER, "
    									+"FOREIGN KEY(refBookId) REFERENCES tbBook(bookId)" +
    								   ")";
    	
    	db.execSQL(CREATE_CHAPTER_TABLE);
    	Log.d("SUCCESS", "Chapter table created");

    	// bookmarkPoint is declared TEXT. The readers parse it back with Long.parseLong, so it must
    	// hold a plain decimal number.
    	String CREATE_BOOKMARK_MASTER_TABLE = "CREATE TABLE IF NOT EXISTS tbBookmark(" +
    											"bookmarkId INTEGER PRIMARY KEY, " +
    											"refChapterId INTEGER, " +
    											"bookmarkPoint TEXT, " +
    											"bookmarkTitle TEXT, " +
    											"refeBookId INTEGER," +
    											"appVerion INTEGER" +
    											")";
    	db.execSQL(CREATE_BOOKMARK_MASTER_TABLE);
    	Log.d("SUCCESS", "Bookmark table created");

    	// In tbHighlight the book reference column is spelled refeBookId, while tbChapter uses
    	// refBookId. Queries must use the spelling of the table they target.
    	String CREATE_HIGHLIGHT_MASTER_TABLE = "CREATE TABLE IF NOT EXISTS tbHighlight(" +
    											"highlightId INTEGER PRIMARY KEY, " +
    											"refChapterId INTEGER, " +
    											"refeBookId INTEGER, " +
    											"startPoint INTEGER, " +
    											"stopPoint INTEGER,"+
    											"appVerion INTEGER" +
    											")";
    	db.execSQL(CREATE_HIGHLIGHT_MASTER_TABLE);
    	Log.d("SUCCESS", "Highlight table created");
    	
    	String CREATE_TABLE_EVENT_DETAILS="CREATE TABLE IF NOT EXISTS tbEventList (" +
    										"eventID INTEGER PRIMARY KEY, " +
    										"event_title TEXT," +
    										"event_discription TEXT," +
    										"event_url TEXT," +
    										"event_date TEXT," +
    										"event_venue TEXT," +
    										"event_time TEXT" +
    										")";
    	db.execSQL(CREATE_TABLE_EVENT_DETAILS);
    	Log.d("DBHELPER", "tbEventList is Sucessfully created");
    	
    	// userID has no unique constraint. savePurchase checks for an existing row first so that
    	// each user keeps a single row.
    	String CREATE_BOOK_PURCHASE_TABLE="CREATE TABLE IF NOT EXISTS tbInAppPurchase (" +
    										"purchseId INTEGER PRIMARY KEY, " +
    										"userID TEXT, " +
    										"purchaseStatus INTEGER" +
    										")";
    	db.execSQL(CREATE_BOOK_PURCHASE_TABLE);
    	Log.d("SUCCESS", "Book table created");
    	
    	// tbImages is keyed by book and chapter names as text, not by ids. deleteBook and
    	// deleteImages therefore match it on bookName.
    	String CREATE_IMAGES_TABLE="CREATE TABLE IF NOT EXISTS tbImages (" +
    									"imageID INTEGER PRIMARY KEY, " +
    									"bookName TEXT," +
    									"chapterName TEXT," +
    									"imageFileName TEXT," +
    									"imageDescription TEXT," +
    									"beginTime TEXT," +
    									"endTime TEXT" +
    									")";
    	db.execSQL(CREATE_IMAGES_TABLE);
    	Log.d("DBHELPER", "tbImages is Sucessfully created");
	}

	/**
	 * SQLiteOpenHelper calls this with oldVersion less than newVersion, inside its own
	 * transaction.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Any upgrade that ends at schema version 3 drops every table and rebuilds it through
		// onCreate, so all stored books, chapters, bookmarks, highlights, events, purchases and
		// images are lost. Each new schema version needs its own branch here, or the data it
		// changes is left untouched.
		if(newVersion==3)
		{
			db.execSQL("DROP TABLE IF EXISTS tbBook");
			db.execSQL("DROP TABLE IF EXISTS tbChapter");
			db.execSQL("DROP TABLE IF EXISTS tbBookmark");
			db.execSQL("DROP TABLE IF EXISTS tbHighlight");
			db.execSQL("DROP TABLE IF EXISTS tbEventList");
			db.execSQL("DROP TABLE IF EXISTS tbInAppPurchase");
			db.execSQL("DROP TABLE IF EXISTS tbImages");
			Log.d("SUCCESS", "All Tables Droped");
			//Create Table
			this.onCreate(db);
		}
	}
}
