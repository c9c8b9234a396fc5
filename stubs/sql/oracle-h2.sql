-- Sustituto de Oracle sobre H2 (MODE=Oracle): lo que H2 no trae y las tablas que solo leen los
-- sustitutos de los otros sistemas (Personas).

-- TO_NUMBER de Oracle, para el texto que da TO_CHAR.
CREATE ALIAS TO_NUMBER AS $$
java.math.BigDecimal toNumber(String texto) {
    return texto == null ? null : new java.math.BigDecimal(texto.trim());
}
$$;

CREATE TABLE PER_PERSONA (
  CODIGO_PERSONA NUMBER(19) NOT NULL PRIMARY KEY,
  NOMBRE_COMPLETO VARCHAR2(300) NOT NULL);

-- Diccionario de secuencias de Oracle que Hibernate lee al arrancar con el dialecto de Oracle.
CREATE VIEW ALL_SEQUENCES AS
  SELECT SEQUENCE_SCHEMA AS SEQUENCE_OWNER, SEQUENCE_NAME, MINIMUM_VALUE AS MIN_VALUE,
         MAXIMUM_VALUE AS MAX_VALUE, INCREMENT AS INCREMENT_BY
  FROM INFORMATION_SCHEMA.SEQUENCES;
