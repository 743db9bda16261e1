package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * 可输出成JSON格式文本的对象
 * 
 */
public interface JsonWritable {
	
	/**
	 * 使用writer输出JSON格式文本
	 * 
	 * @param writer
	 * @throws IOException
	 */
    void writeJSONString(Writer writer) throws IOException;
    
}
